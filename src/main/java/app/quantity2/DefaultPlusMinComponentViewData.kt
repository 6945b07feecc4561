package app.quantity2

import style.ColorStyle

data class DefaultPlusMinComponentViewData(
    override val quantity: Int,
    override val colorStyle: ColorStyle,
    override val isMinusEnabled: Boolean,
    override val isPlusEnabled: Boolean,
    override val isEnabled: Boolean,
    override val increaseTapArea: Boolean,
    override val showSmallIcons: Boolean,
) : PlusMinViewData {
    /**
     * Returns the interface type so callers can update values without knowing this concrete class.
     */
    override fun copyWith(
        quantity: Int,
        colorStyle: ColorStyle,
        isMinusEnabled: Boolean,
        isPlusEnabled: Boolean,
        isEnabled: Boolean,
        increaseTapArea: Boolean,
        showSmallIcons: Boolean
    ): PlusMinViewData = copy(
        quantity = quantity,
        colorStyle = colorStyle,
        isMinusEnabled = isMinusEnabled,
        isPlusEnabled = isPlusEnabled,
        isEnabled = isEnabled,
        increaseTapArea = increaseTapArea,
        showSmallIcons = showSmallIcons
    )
}
