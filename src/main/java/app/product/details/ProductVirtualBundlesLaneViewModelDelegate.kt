/*
 * Contract for a delegate that gets the shared screen state and analytics metadata through setup,
 * then receives each product details update.
 */
package app.product.details

import app.fir.model.ProductDetailsModel
import app.filter.model.AnalyticsExtraMetaData
import kotlinx.coroutines.flow.MutableStateFlow
import productdetail.viewdata.ViewDataItem

interface ProductVirtualBundlesLaneViewModelDelegate {
    fun setup(params: Params)
    fun onProductDetailsUpdated(productDetailsModel: ProductDetailsModel)

    data class Params(
        val state: MutableStateFlow<out ViewDataItem>,
        val analyticsExtraMetaData: AnalyticsExtraMetaData?,
    )
}
