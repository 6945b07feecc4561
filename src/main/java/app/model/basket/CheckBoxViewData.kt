/*
 * Carries only whether a product card's checkbox is checked.
 */
package app.model.basket

data class CheckBoxViewData(
    val isChecked: Boolean
)
