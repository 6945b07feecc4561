package app.product.details

import app.filter.model.AnalyticsExtraMetaData
import app.fir.model.ProductDetailsModel
import kotlinx.coroutines.flow.MutableStateFlow
import productdetail.viewdata.ViewDataItem

interface ProductFenvoLorItemsViewModelDelegate {
    fun bind(params: Params)
    fun handleEvent(productDetailsModel: ProductDetailsModel)

    /**
     * The out projection lets callers pass a flow of any ViewDataItem subtype.
     */
    data class Params(
        val state: MutableStateFlow<out ViewDataItem>,
        val analyticsExtraMetaData: AnalyticsExtraMetaData?
    )
}
