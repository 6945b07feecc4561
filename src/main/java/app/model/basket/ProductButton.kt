/*
 * Models the buttons a product card can show as a closed set of variants, so a `when` over a
 * ProductButton can cover every case. Most variants carry the view data their control needs, and
 * the companion offers factories typed as ProductButton.
 */
package app.model.basket

import style.ColorStyle
import app.label.text.UiText
import app.quantity2.ActionIconViewData
import app.quantity2.PlusMinViewData

sealed interface ProductButton {
    data class PlusMin(
        val plusMinComponentViewData: PlusMinViewData
    ) : ProductButton

    data class PlusMinQuantityControlABTest(
        val plusMinComponentViewData: PlusMinViewData
    ) : ProductButton

    /**
     * Shows the plus/min stepper together with a separate action icon.
     */
    data class PlusMinWithAction(
        val plusMinComponentViewData: PlusMinViewData,
        val actionViewData: ActionIconViewData
    ) : ProductButton

    data class ChevronIconButton(
        val chevronIconViewData: ChevronIconViewData
    ) : ProductButton

    data class ActionLabel(
        val text: UiText,
        val colorStyle: ColorStyle
    ) : ProductButton

    /**
     * Carries no data, so every swap button is the same object.
     */
    data object SwapButton : ProductButton

    /**
     * The colour style may be left out; it defaults to null.
     */
    data class Plus(
        val colorStyle: ColorStyle? = null
    ) : ProductButton

    /**
     * These factories return the base type, so callers get a ProductButton rather than the
     * concrete variant.
     */
    companion object {
        /** A label in [colorStyle] showing [text] in place of the quantity controls. */
        fun Label(colorStyle: ColorStyle, text: UiText): ProductButton = ActionLabel(text, colorStyle)

        /** The plus/min stepper of [plusMinComponentViewData]. */
        fun PlusMinButton(plusMinComponentViewData: PlusMinViewData): ProductButton = PlusMin(plusMinComponentViewData)
    }
}
