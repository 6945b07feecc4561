/*
 * Describes a checkbox action's color style and its checked and enabled states.
 */
package app.model.basket

import style.ColorStyle

data class CheckBoxActionViewData(
    val colorStyle: ColorStyle,
    val isChecked: Boolean,
    val isEnabled:  Boolean
)
