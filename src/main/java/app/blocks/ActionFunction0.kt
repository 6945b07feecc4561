/*
 * Wraps nutriscore view data and an event callback in a zero-argument function that sends
 * FirInfoItemClickEvent carrying that data when called.
 */
package app.blocks

import productdetail.viewdata.ProductDetailNutriscoreViewData
import ui.event.FirInfoItemClickEvent
import ui.event.UiEvent

class ActionFunction0(
    private val onAction: (UiEvent) -> Unit,
    private val settings: ProductDetailNutriscoreViewData,
) : Function0<Unit>  {
    override fun invoke() {
        onAction.invoke(
            FirInfoItemClickEvent(viewData = settings)
        )
    }
}
