/*
 * Describes the state a plus/minus quantity stepper shows: the count, whether the minus button
 * shows, which buttons are enabled, highlight, color style and overall enablement. Changes go
 * through copy.
 */
package app.quantity2

import style.ColorStyle

interface PlusMinViewData {
    val quantity: Int
    val isMinusVisible: Boolean
    val isMinusEnabled: Boolean
    val isPlusEnabled: Boolean
    val isHighlighted: Boolean
    val colorStyle: ColorStyle
    val isEnabled: Boolean
    /**
     * The showMinus parameter sets isMinusVisible. Every parameter defaults to its current value,
     * so named arguments change only those fields.
     */
    fun copy(
        quantity: Int = this.quantity,
        colorStyle: ColorStyle = this.colorStyle,
        isPlusEnabled: Boolean = this.isPlusEnabled,
        isMinusEnabled: Boolean = this.isMinusEnabled,
        isEnabled: Boolean = this.isEnabled,
        showMinus: Boolean = this.isMinusVisible,
        isHighlighted: Boolean = this.isHighlighted
    ): PlusMinViewData

    /** Copies of a stepper's view data with its select option (the whole stepper) enabled or not. */
    object CopyDefaults {
        /**
         * Leaves everything else as it was.
         */
        fun copyWithDefaults(viewData: PlusMinViewData, isSelectOptionEnabled: Boolean): PlusMinViewData =
            viewData.copy(isEnabled = isSelectOptionEnabled)
    }
}
