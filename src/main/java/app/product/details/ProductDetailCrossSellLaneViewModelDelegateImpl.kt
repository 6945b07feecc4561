/*
 * Fetches recommendations for the product in a detail state and appends them to that state as one
 * cross-sell lane. initialize stores the params and launches loadCrossSellLane in the injected
 * scope, so it must run before any direct call to loadCrossSellLane, which reads the lateinit
 * state. Recommendations are mapped to card view data, with the product id added as
 * parentProductId to the analytics data. A RequestException produces no lane and leaves the state
 * unchanged.
 */
package app.product.details

import app.filter.model.AnalyticsExtraMetaData
import app.campaign2.CountCampaignVisitUseCaseImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import productdetails.presentation.ProductCrossSellLaneViewData as CrossSellLaneViewData
import logging.Logger
import app.product.listing.mapRecommendations
import nl.ah.appie.framework.network.error.RequestException
import productcard.LargeProductCardViewDataMapper
import app.productcard2.ProductCollectionPresenter
import app.product.details3.ProductRecommendationsUseCase
import productdetail.viewdata.ViewDataItem

class ProductDetailCrossSellLaneViewModelDelegateImpl(
  private val scope: CoroutineScope,
  private val getCrossSellProductsForPDPUseCase: ProductRecommendationsUseCase,
  private val productCollectionPresenter: ProductCollectionPresenter,
  private val largeProductCardViewDataMapper: LargeProductCardViewDataMapper,
  private val countCampaignVisitUseCase: CountCampaignVisitUseCaseImpl
) : ProductDetailCrossSellLaneViewModelDelegate {

  /**
   * Set only by initialize; reading it earlier throws UninitializedPropertyAccessException.
   */
  private lateinit var state: MutableStateFlow<ViewDataItem>
  private var analyticsExtraMetaData: AnalyticsExtraMetaData? = null
  override fun initialize(params: ProductDetailCrossSellLaneViewModelDelegate.Params) {
    // The state handed in is expected to be mutable so the lane can be appended to it
    state = params.state as MutableStateFlow<ViewDataItem>
    analyticsExtraMetaData = params.analyticsExtraMetaData
    scope.launch { loadCrossSellLane() }
  }

  override suspend fun loadCrossSellLane() {
    val lane = state.value
    // The current item's id is used as the product id for the recommendation request.
    val crossSellLane = getCrossSellProduct(lane.id)
    // A null lane, from no recommendations or a failed request, leaves the state as it is.
    if (crossSellLane != null) {
      state.update {
        // Only a loaded item gets the lane, appended at the end of its items, so items [a, b]
        // become [a, b, lane]; any other item is returned unchanged.
        it.asLoaded()?.let { loaded -> loaded.copy(items = loaded.items + listOf(crossSellLane)) } ?: it
      }
    }
  }
  /**
   * Returns null if the use case returns null or throws a RequestException; any other exception
   * propagates to loadCrossSellLane's caller.
   */
  private suspend fun getCrossSellProduct(productId: Long): CrossSellLaneViewData? {
    return try {
      (getCrossSellProductsForPDPUseCase.loadRecommendations(productId))
        ?.mapRecommendations(
          largeProductCardViewDataMapper,
          analyticsExtraMetaData?.copy(parentProductId = productId.toString())
        )
    } catch (ex: RequestException) {
      Logger.d("Unable to load crossSell products ${ex.message}")
      null
    }
  }
}
