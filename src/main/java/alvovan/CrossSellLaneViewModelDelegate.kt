/*
 * Keeps a cross-sell lane inside a product list whose state lives in a MutableStateFlow.
 * bindParams must run first: it stores the scope, state and scroll event, binds the inner lane
 * delegate, and starts two collectors. One collector re-maps the list when the presenter changes,
 * and the other repositions the lane when the column count changes. loadItems uses the assigned
 * experiment variation and the add-to-cart counters to decide whether to count a campaign visit
 * and whether to show the lane. When the lane is shown, it is loaded into the list and its index
 * is posted for scrolling. processCrossSellLane unwraps the list, lets the inner delegate rebuild
 * it and writes the rewrapped result back.
 */
package alvovan

import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.GetAssignedVariationGroupUseCase
import dispatchers.AppDispatchers
import app.crosssell.BonusCrossSellBehaviourResult
import app.crosssell.CrossSellSessionState
import app.crosssell2.CrossSellLaneDelegateImpl
import app.crosssell2.ScrollableProductListDelegate
import kotlinx.coroutines.CoroutineScope as ViewModelCoroutineScope
import app.crosssell2.ViewModelDelegate
import app.experiment.variation.ExperimentRegistry.CrossSellOnBonus
import app.helpers.indexOfFirstOrNull
import logging.Logger
import app.mapping3.parseWebShopItemId
import app.model.basket.LargeProductCard
import app.productcard2.ProductCollectionPresenter
import app.productlist.model.ProductListContent
import app.productlist.model.ProductListItem
import app.productlist.model.ProductListState
import app.ui.component.StateOwner
import app.util.flow.SingleLiveEvent
import shop.viewdata.CrossSellLaneViewData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CrossSellLaneViewModelDelegate(
    private val crossSellLaneViewModelDelegate: CrossSellLaneDelegateImpl,
    private val productModelCollectionPresenter: ProductCollectionPresenter,
    private val cardGridColumnCountState: StateOwner,
    private val evaluateBonusCrossSellBehaviourUseCase: CrossSellSessionState,
    private val getAssignedVariationGroupUseCase: GetAssignedVariationGroupUseCase,
    private val countCampaignVisitUseCase: CountCampaignVisitUseCaseImpl,
) : ScrollableProductListDelegate {

    /**
     * Internal so the mapCrossSellProducts and repositionCrossSellLane extensions can launch into
     * it; reading this or the two fields below before bindParams throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var scope: CoroutineScope
    private lateinit var state: MutableStateFlow<ProductListState>
    private lateinit var scrollFlow: SingleLiveEvent<Int>

    /**
     * Only listType and source are passed on; they decide whether a lane is shown and where.
     */
    override suspend fun loadItems(productIds: ScrollableProductListDelegate, listType: String, source: String) {
        handleCrossSellLaneUpdate(listType, source)
    }

    override fun bindParams(scope: ViewModelCoroutineScope, params: ScrollableProductListDelegate.ScrollParams) {
        this.scope = scope
        // Throws ClassCastException if the state is not mutable; the generic type argument is not
        // checked at runtime.
        this.state = params.state as MutableStateFlow<ProductListState>
        this.scrollFlow = params.scrollFlow
        crossSellLaneViewModelDelegate.bindParams(scope, ViewModelDelegate.DefaultParams(params.cardTypes))
        // Each emission launches a separate coroutine through mapCrossSellProducts, so several map
        // passes can overlap.
        scope.launch(AppDispatchers.default) {
            productModelCollectionPresenter.changes.collect { mapCrossSellProducts() }
        }

        scope.launch(AppDispatchers.default) {
            cardGridColumnCountState.state.collect { repositionCrossSellLane() }
        }
    }

    private suspend fun handleCrossSellLaneUpdate(listType: String, source: String) {
        // Loads that come from the lane itself stop here, so they neither count a visit nor show
        // the lane.
        if (source == "cross-sell-lane") return

        // A null variation falls through to the result at the end, where both flags are false.
        val assignedVariation = getAssignedVariationGroupUseCase(CrossSellOnBonus.instance)
        val productId = listType.parseWebShopItemId()
        val operation =
            assignedVariation?.let { variation ->
                val productsInCart = evaluateBonusCrossSellBehaviourUseCase.getLastAddedProductIdList()
                productsInCart.add(productId)
                val productsInCartWithCurrent = productsInCart + productId

                val bonusAddedProducts = evaluateBonusCrossSellBehaviourUseCase.getLastAddedBonusProductIdList()
                // Only the current product is added to the bonus list, so it grows by one per call.
                bonusAddedProducts.add(productId)

                // The limit comes from addToCartThresholdProvider.
                // Example: with a threshold of 10, 9 bonus ids plus 1 added gives 10, so true.
                val addToCartThreshold =
                    evaluateBonusCrossSellBehaviourUseCase.addToCartThresholdProvider.getAddToCartThreshold()
                val isBonusAboveThreshold = bonusAddedProducts.size >= addToCartThreshold

                // The general counter takes the larger of the two sizes; for example, a cart list
                // of 4, a bonus list of 10 and a threshold of 10 gives true.
                val isGeneralCounterAboveThreshold = maxOf(
                    productsInCart.size,
                    bonusAddedProducts.size,
                ) >= addToCartThreshold

                val isControlVariation = variation == CrossSellOnBonus.variantOne
                // The threshold is read from the provider a second time for this log line.
                Logger.log(
                    "Cross sale lane on Bonus PrilaNix campaign values: variationRawValue = $variation" +
                        " isControl = $isControlVariation" +
                        " productsInCartCount = ${productsInCart.size}" +
                        " bonusAddedProductsCount = ${bonusAddedProducts.size}" +
                        " addToCartThreshold = ${evaluateBonusCrossSellBehaviourUseCase.addToCartThresholdProvider.getAddToCartThreshold()}" +
                        " isBonusAboveThreshold = $isBonusAboveThreshold" +
                        " isGeneralCounterAboveThreshold = $isGeneralCounterAboveThreshold"
                )

                // The flags above are already computed, so clearing does not change them; the next
                // call starts the bonus count at 1.
                if (isBonusAboveThreshold) {
                    bonusAddedProducts.clear()
                }

                // The control group still counts a visit when the counter reaches the threshold.
                if (isControlVariation) {
                    // For the control group the current product is taken out of the list again
                    // and the lane is never shown.
                    productsInCart.remove(productId)

                    BonusCrossSellBehaviourResult(
                        shouldShow = false,
                        shouldCount = isGeneralCounterAboveThreshold,
                    )
                } else {
                    BonusCrossSellBehaviourResult(
                        shouldShow = isGeneralCounterAboveThreshold,
                        shouldCount = isGeneralCounterAboveThreshold,
                    )
                }
            } ?: BonusCrossSellBehaviourResult(
                shouldShow = false,
                shouldCount = false,
            )

        if (operation.shouldCount) {
            countCampaignVisitUseCase(CrossSellOnBonus.instance)
        }

        if (!operation.shouldShow) {
            return
        }

        // The index is taken from the state after the load has written it and is posted only if
        // the content is Items and a lane is present.
        processCrossSellLane(AlvoVanOperation.LoadOperation(listType, source))
        (state.value.content as? ProductListContent.Items)?.items?.let { items ->
            items.indexOfFirstOrNull { it is ProductListItem.CrossSellLane }?.let(scrollFlow::post)
        }
    }

    suspend fun processCrossSellLane(operation: AlvoVanOperation) {
        // Any other content type leaves the state unchanged.
        val content = state.value.content as? ProductListContent.Items ?: return
        // Products and lanes are unwrapped to their inner models so the inner delegate works on
        // raw cards and lane data; other items pass through unchanged.
        val unwrappedItems = content.items.map { item ->
            when (item) {
                is ProductListItem.Product -> item.product
                is ProductListItem.CrossSellLane -> item.item
                else -> item
            }
        }
        // Results are rewrapped as product or lane items, existing ProductListItem values are
        // kept, and anything else is dropped.
        val items = when (operation) {
            is AlvoVanOperation.LoadOperation -> crossSellLaneViewModelDelegate.loadCrossSellLane(
                unwrappedItems,
                operation.listType,
                operation.source,
            )

            AlvoVanOperation.MapOperation -> crossSellLaneViewModelDelegate.mapProducts(unwrappedItems)
            AlvoVanOperation.RepositionOperation -> crossSellLaneViewModelDelegate.updateCrossSellLane(unwrappedItems)
        }.mapNotNull { item ->
            when (item) {
                is LargeProductCard -> ProductListItem.Product(item)
                is CrossSellLaneViewData -> ProductListItem.CrossSellLane(item)
                is ProductListItem -> item
                else -> null
            }
        }
        // The content is replaced with the list built from the snapshot read at the start of this
        // call.
        state.update { it.copy(content = ProductListContent.Items(items)) }
    }

    /**
     * Only the inner delegate is cleared; coroutines launched in the bound scope are not cancelled
     * here.
     */
    override fun clear() {
        crossSellLaneViewModelDelegate.clear()
    }
}
