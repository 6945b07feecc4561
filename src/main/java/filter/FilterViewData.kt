/*
 * One selectable filter value, tagged with its group's id and label.
 */
package filter

import app.label.text.RawString

data class FilterViewData(
    val rawValue: String,
    val type: String,
    val groupId: String,
    val groupLabel: String,
    val label: String,
    val itemCount: Int,
    val isSelected: Boolean,
) {
    val itemCountLabel: RawString?
        get() = if (itemCount == 0) null else RawString("$itemCount")
}
