package bonus6

import app.image.ImageModel

/**
 * An entry of a bonus period's tab content; the tabs of [BonusPeriodModel] hold its sections.
 */
sealed class ContentItem2 {
    abstract val title: String
    abstract val kind: Kind
    abstract val type: ContentItemType?
    abstract val images: List<ImageModel>
    /** The address the section's offers are fetched from. */
    abstract val id: String

    /**
     * A titled section of offers (a bonus category) of one tab.
     */
    data class Section(
        override val title: String,
        override val kind: Kind,
        override val type: ContentItemType?,
        override val images: List<ImageModel> = emptyList(),
        override val id: String = "",
    ) : ContentItem2()

    enum class Kind { SECTION, SPOTLIGHT, PBO }

    enum class ContentItemType { ETOS, AH_ONLINE, AH_XL, GALL, GALL_CARD, PBO, PERSONAL }
}
