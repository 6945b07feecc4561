package app.optionsdialog

import app.label.text.ResourceString

/**
 * State responsible for delivering data needed to render a options dialog content.
 */
data class OptionsDialogViewData(
    val title: ResourceString,
    val firstOption: Option,
    val secondOption: Option,
    val confirmButtonText: ResourceString,
    val selectedPosition: OptionPosition,
    val bottomTip: ResourceString?,
    val bottomLink: ResourceString?,
) {

    /**
     * One of the two choices shown in the dialog; which icon is drawn depends on whether this
     * option is at the selected position.
     */
    data class Option(
        val selectedIcon: Int,
        val unselectedIcon: Int,
        val title: ResourceString,
        val subTitle: ResourceString,
    )
}
