/*
 * Header list item built from a resource string.
 */
package list.item

import app.label.text.ResourceString
import builder.format

data class SectionHeaderListItem(
    val viewData: ResourceString
) : ListItem {
    /**
     * Headers whose strings share a hash code get identical ids.
     */
    private val stableId: String = viewData.hashCode().toLong().format(
        "section-header-"
    )

    override fun getStableId(): String = stableId
}
