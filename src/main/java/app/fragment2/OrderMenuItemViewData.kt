package app.fragment2

import com.eldevex.albertheijn.R

import app.label.text.UiText

/**
 * One menu row: an icon resource, a label and the action it sends.
 */
data class OrderMenuItemViewData(
    val icon: Int = R.drawable.ic_delete_no_shadow,
    val text: UiText,
    val type: OrderMenuAction,
)
