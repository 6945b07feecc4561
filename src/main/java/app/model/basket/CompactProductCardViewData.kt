/*
 * Holds the display data for a compact product card, which, unlike the full card, always has a
 * checkbox and a plus-minus quantity control.
 */
package app.model.basket

import app.quantity2.PlusMinViewData
import app.checkout7.Product2
import app.filter.model.AnalyticsExtraMetaData
import app.label.ui.EntryPointLabel

data class CompactProductCardViewData(
    val title: TitleViewData,
    val checkBoxViewData: CheckBoxViewData,
    val plusMinComponentViewData: PlusMinViewData,
    val landaRoViewData: EntryPointLabel?,
    override val originalProduct: Product2,
    override val listName: String = "/mijnlijst",
    override val analyticsExtraMetaData: AnalyticsExtraMetaData? = null
) : ProductCardViewData
