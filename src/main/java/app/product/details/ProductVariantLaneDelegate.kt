/*
 * Contract for a delegate that is first bound to a shared view-state flow with analytics data,
 * then asked to load a product's variant lane.
 */
package app.product.details

import app.checkout7.Product2
import app.filter.model.AnalyticsExtraMetaData
import kotlinx.coroutines.flow.MutableStateFlow
import productdetail.viewdata.ViewDataItem

interface ProductVariantLaneDelegate {
    fun bind(params: Params)

    suspend fun loadVariantLane(product: Product2)

    data class Params(
        val state: MutableStateFlow<out ViewDataItem>,
        val analyticsExtraMetaData: AnalyticsExtraMetaData?
    )
}
