/*
 * Holds a checkbox's checked state together with its label text.
 */
package app.ui.viewdata3

import app.label.text.UiText

data class CheckBoxViewData(
    val isChecked: Boolean,
    val text: UiText
)
