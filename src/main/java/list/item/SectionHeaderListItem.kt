package list.item

import app.label.text.ResourceString
import strings.IndexMessages

data class SectionHeaderListItem(
    val viewData: ResourceString
) : ListItem {
    /**
     * Based on hashCode, so equal headers share an id and colliding hashes can clash.
     */
    private val stableId: String = IndexMessages.format(
        viewData.hashCode(),
        "section-header-"
    )

    override fun getStableId(): String = stableId
}
