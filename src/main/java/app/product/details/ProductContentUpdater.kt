/*
 * Defines a component that is bound once to the screen's state and effect flows. It is then asked
 * to rebuild product-info rows from a model and to react to info-item clicks.
 */
package app.product.details

import app.fir.model.ProductDetailsModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import productdetail.viewdata.ViewDataItem
import ui.event.FirInfoItemClickEvent

interface ProductContentUpdater {
    fun bind(params: Params)
    fun updateContent(productDetailsModel: ProductDetailsModel)
    fun handleAction(event: FirInfoItemClickEvent)

    data class Params(
        val state: MutableStateFlow<out ViewDataItem>,
        val effects: MutableSharedFlow<ViewEvent>,
    )
}
