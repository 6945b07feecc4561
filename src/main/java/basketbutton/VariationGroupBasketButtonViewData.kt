package basketbutton

import app.quantity2.PlusMinViewData
import style.ColorStyle

/** A card's basket button (its plus/min control) in the variation group of the smaller quantity control. */
data class VariationGroupBasketButtonViewData(val basketButtonViewData: PlusMinViewData) :
    PlusMinViewData by basketButtonViewData {

    override fun copy(
        quantity: Int,
        colorStyle: ColorStyle,
        isPlusEnabled: Boolean,
        isMinusEnabled: Boolean,
        isEnabled: Boolean,
        showMinus: Boolean,
        isHighlighted: Boolean,
    ): PlusMinViewData = VariationGroupBasketButtonViewData(
        basketButtonViewData.copy(quantity, colorStyle, isPlusEnabled, isMinusEnabled, isEnabled, showMinus, isHighlighted)
    )
}
