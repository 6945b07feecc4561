/*
 * One sort choice: shown name, raw and analytics names, and selection flag.
 */
package filter

import app.label.text.UiText

data class SortOptionViewData(
    val displayName: UiText,
    val rawName: String,
    val analyticsName: String,
    val isSelected: Boolean,
)
