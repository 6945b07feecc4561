/*
 * Immutable view data for the plus/minus control, with two copy helpers. copyWith changes the
 * enabled flags and layout fields, while the interface copy also sets minus visibility and
 * highlight.
 */
package app.quantity2

import style.ColorStyle

/**
 * isMinusVisible is derived from quantity only at construction: quantity 0 hides minus and 2 shows
 * it. copyWith keeps the old visibility and isHighlighted even when it changes quantity.
 */
data class DefaultPlusMinComponentViewData(
    override val quantity: Int,
    override val colorStyle: ColorStyle,
    override val isMinusEnabled: Boolean,
    override val isPlusEnabled: Boolean,
    override val isEnabled: Boolean,
    val increaseTapArea: Boolean,
    val showSmallIcons: Boolean,
    override val isMinusVisible: Boolean = quantity > 0,
    override val isHighlighted: Boolean = false,
) : PlusMinViewData {
    fun copyWith(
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

    /**
     * isPlusEnabled comes before isMinusEnabled in the parameter list, but the named arguments map
     * each one correctly. increaseTapArea and showSmallIcons keep their current values.
     */
    override fun copy(
        quantity: Int,
        colorStyle: ColorStyle,
        isPlusEnabled: Boolean,
        isMinusEnabled: Boolean,
        isEnabled: Boolean,
        showMinus: Boolean,
        isHighlighted: Boolean
    ): PlusMinViewData = copy(
        quantity = quantity,
        colorStyle = colorStyle,
        isMinusEnabled = isMinusEnabled,
        isPlusEnabled = isPlusEnabled,
        isEnabled = isEnabled,
        isMinusVisible = showMinus,
        isHighlighted = isHighlighted
    )
}
