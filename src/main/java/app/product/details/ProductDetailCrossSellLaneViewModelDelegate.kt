/*
 * Declares how a cross-sell lane is attached: initialize takes the detail state flow and optional
 * analytics data, and loadCrossSellLane fills it.
 */
package app.product.details

import app.filter.model.AnalyticsExtraMetaData
import kotlinx.coroutines.flow.StateFlow
import productdetail.viewdata.ViewDataItem

interface ProductDetailCrossSellLaneViewModelDelegate {
  fun initialize(params: Params)
  suspend fun loadCrossSellLane()
  data class Params(
    val state: StateFlow<ViewDataItem>,
    val analyticsExtraMetaData: AnalyticsExtraMetaData?,
  )
}
