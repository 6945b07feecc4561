/*
 * Adds a lane of related virtual bundles to a loaded screen state and keeps its cards up to date.
 * setup stores the shared state flow and analytics metadata, then starts a collector that rebuilds
 * every lane's cards each time the presenter emits. onProductDetailsUpdated inserts a new lane.
 * Both write through state.update, and setup must run before either one touches state.
 */
package app.product.details

import app.fir.model.ProductDetailsModel
import app.fir.viewdata.FirViewDataMarker
import app.filter.model.AnalyticsExtraMetaData
import app.productcard2.ProductCollectionPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.product.listing.mapRelatedBundleLane
import productcard.LargeProductCardViewDataMapper
import productcard.LargeProductCardViewDataMapperParams
import productdetail.viewdata.ViewDataItem
import productdetail.viewdata.ProductRelatedVirtualBundlesViewData as VirtualBundlesLaneViewData

class VirtualBundlesLaneViewModelDelegateImpl(
    private val scope: CoroutineScope,
    private val productCollectionPresenter: ProductCollectionPresenter,
    private val largeProductCardViewDataMapper: LargeProductCardViewDataMapper,
) : ProductVirtualBundlesLaneViewModelDelegate {
    /**
     * Assigned only in setup; calling onProductDetailsUpdated before setup fails with an
     * uninitialized-property error.
     */
    private lateinit var state: MutableStateFlow<ViewDataItem>

    /**
     * Used only when a new lane is mapped; rebuilt cards keep their own metadata.
     */
    private var analyticsExtraMetaData: AnalyticsExtraMetaData? = null

    override fun setup(params: ProductVirtualBundlesLaneViewModelDelegate.Params) {
        // Unchecked cast that drops the out projection so updates can write ViewDataItem values
        // back.
        state = params.state as MutableStateFlow<ViewDataItem>
        analyticsExtraMetaData = params.analyticsExtraMetaData

        // Rebuild the lane product cards whenever the presenter signals a change
        scope.launch {
            // Each setup call adds a collector that lives until scope is cancelled; the emitted
            // value only triggers the rebuild, and a state that is not loaded is returned
            // unchanged.
            productCollectionPresenter.observeRemovedItems().collectLatest {
                // The copy is built from the value update supplies.
                state.update { screenState ->
                    screenState.asLoaded()?.let { loadedState ->
                        loadedState.copy(
                            items = loadedState.items.map { contentItem ->
                                when (contentItem) {
                                    is VirtualBundlesLaneViewData -> {
                                        // Each card is mapped again from its own original product,
                                        // list name and metadata, so these survive the rebuild and
                                        // card order is kept.
                                        val products = contentItem.products.map { cardViewData ->
                                            largeProductCardViewDataMapper.map(
                                                params = LargeProductCardViewDataMapperParams(
                                                    product = cardViewData.originalProduct,
                                                    listName = cardViewData.listName,
                                                    analyticsExtraMetaData = cardViewData.analyticsExtraMetaData,
                                                )
                                            )
                                        }
                                        // The new lane is built from the rebuilt products alone.
                                        VirtualBundlesLaneViewData(products = products)
                                    }
                                    else -> { contentItem }
                                }
                            }
                        )
                    } ?: screenState
                }
            }
        }
    }

    override fun onProductDetailsUpdated(productDetailsModel: ProductDetailsModel) {
        // Null or empty bundles leave state unchanged.
        val virtualBundles = productDetailsModel.relatedVirtualBundles?.takeIf { it.isNotEmpty() }
            ?: return
        state.update { screenState ->
            val loadedState = screenState.asLoaded()
                ?: return@update screenState
            // This mapping runs inside update, which may rerun the block under contention, so it
            // can run more than once.
            val lane = virtualBundles.mapRelatedBundleLane(largeProductCardViewDataMapper, analyticsExtraMetaData)
            val contents = loadedState.items.toMutableList()

            // Insert right after the first marker item, or at the top when there is none
            val markerIndex = loadedState.items.indexOfFirst { it is FirViewDataMarker }.takeIf { it != -1 }
            // Existing lanes are not removed first, so each call that gets this far adds one more
            // lane. Example: [M, A, M] gives a first marker at 0 and insertion at 1, producing [M,
            // lane, A, M].
            val insertIndex = markerIndex?.plus(1) ?: 0
            contents.add(
                index = insertIndex,
                element = lane,
            )

            return@update loadedState.copy(items = contents)
        }
    }
}
