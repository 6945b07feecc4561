/*
 * Checkbox display state that holds only whether the box is checked.
 */
package app.ui.viewdata2

data class ObvaBexCheckBoxViewData(val isChecked: Boolean)
