package mapping

import bonus6.ContentItem2

object BonusMapper {
    /**
     * A tab's entries as sections titled by their description; the bonus type names the kind
     * (SPOTLIGHT, PBO, else SECTION) and the section type, null where it names none; the url is the
     * section's id.
     */
    fun toTabItems(items: List<UrlMetadataModel>): List<ContentItem2.Section> = items.map { item ->
        ContentItem2.Section(
            title = item.description,
            kind = ContentItem2.Kind.entries.firstOrNull { it.name == item.bonusType } ?: ContentItem2.Kind.SECTION,
            type = ContentItem2.ContentItemType.entries.firstOrNull { it.name == item.bonusType },
            images = item.images,
            id = item.url,
        )
    }
}
