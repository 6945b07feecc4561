package app.product.details

import app.filter.model.AnalyticsExtraMetaData
import app.fir.model.ProductDetailsModel
import kotlinx.coroutines.flow.MutableStateFlow
import productdetail.viewdata.ProductDetailsScreenState

interface ProductFenvoLorItemsViewModelDelegate {
    fun bind(params: Params)
    fun handleEvent(productDetailsModel: ProductDetailsModel)

    /**
     * The out projection lets callers pass a flow of any ProductDetailsScreenState subtype.
     */
    data class Params(
        val state: MutableStateFlow<out ProductDetailsScreenState>,
        val analyticsExtraMetaData: AnalyticsExtraMetaData?
    )
}
