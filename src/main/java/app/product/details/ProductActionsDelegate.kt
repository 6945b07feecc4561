/*
 * Extends cart-event handling with a setup step: setParams hands over the effect flow, the product
 * model flow and the analytics metadata that handling reads later.
 */
package app.product.details

import app.fir.model.ProductDetailsModel
import app.filter.model.AnalyticsExtraMetaData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

interface ProductActionsDelegate : ActionEventHandler {

    fun setParams(params: Params)

    data class Params(
        val effects: MutableSharedFlow<ViewEvent>,
        val productDetailsModel: StateFlow<ProductDetailsModel?>,
        val analyticsExtraMetaData: AnalyticsExtraMetaData?,
    )
}
