/*
 * Keeps one bundle item of product cards inside a loaded screen state. bind stores the shared
 * state flow and analytics metadata, then starts a collector that rebuilds the bundle cards
 * whenever the presenter emits. handleEvent replaces the bundle item using new product details.
 * Both paths write through state.update and need bind to have run first, and both build cards with
 * mapBundleProducts.
 */
package app.product.details

import app.checkout7.Product2
import app.fir.model.ProductDetailsModel
import app.fir.viewdata.FirViewDataMarker
import app.filter.model.AnalyticsExtraMetaData
import app.productcard2.ProductCollectionPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import productcard.LargeProductCardViewDataMapper
import productcard.LargeProductCardViewDataMapperParams
import productcard.ResponsiveProductCardViewDataMapperParams
import productcard.ResponsiveProductCardViewDataMapper
import productdetail.viewdata.ViewDataItem
import productdetail.viewdata.FenvoLorProductListViewData

class FenvoLorItemsViewModelDelegateImpl(
    private val scope: CoroutineScope,
    private val productCollectionPresenter: ProductCollectionPresenter,
    private val smallProductCardViewDataMapper: ResponsiveProductCardViewDataMapper,
    private val largeProductCardViewDataMapper: LargeProductCardViewDataMapper,
) : ProductFenvoLorItemsViewModelDelegate {

    /**
     * Set in bind; calling handleEvent or collecting before bind throws because the
     * property is not initialized.
     */
    private lateinit var state: MutableStateFlow<ViewDataItem>

    /**
     * Read every time cards are mapped, so cards built after bind carry the metadata given there;
     * a null value is passed on to the mappers.
     */
    private var analyticsExtraMetaData: AnalyticsExtraMetaData? = null

    override fun bind(params: ProductFenvoLorItemsViewModelDelegate.Params) {
        // The cast lets the delegate write values back; generic arguments are erased, so at
        // runtime only the flow type itself is checked.
        state = params.state as MutableStateFlow<ViewDataItem>
        analyticsExtraMetaData = params.analyticsExtraMetaData

        // Rebuild the bundle product cards whenever the presenter signals a change
        scope.launch {
            // Each bind call starts another collector in scope, which runs until scope is
            // cancelled. The emitted value is ignored, and rebuilt cards take the delegate's
            // stored metadata rather than the metadata each card already had.
            productCollectionPresenter.observeRemovedItems().collectLatest {
                // The loaded state is read inside update, so the copy is built from the value
                // update passes in.
                state.value.asLoaded()?.let { _ ->
                    state.update { current ->
                        val loadedState = current.asLoaded() ?: return@update current
                        loadedState.copy(
                            items = loadedState.items.map { contentItem ->
                                when (contentItem) {
                                    is FenvoLorProductListViewData -> {
                                        // Only the lane's original products are read, so the
                                        // vertical list and the lane are both rebuilt from the
                                        // same products, in lane order.
                                        val productDetails = contentItem.laneProducts.map { it.originalProduct }
                                        val viewData = mapBundleProducts(productDetails)
                                        return@map viewData
                                    }
                                    else -> { contentItem }
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    override fun handleEvent(productDetailsModel: ProductDetailsModel) {
        // A null list leaves state unchanged; an empty list still inserts a bundle item that has
        // no cards.
        val fenvoLorProduct = productDetailsModel.fenvoLorProductList?.fenvoLorItems
            ?: return
        // update may run this block more than once under contention, so the mapping inside it can
        // repeat.
        state.update { viewDataItem ->
            val loadedState = viewDataItem.asLoaded()
                ?: return@update viewDataItem
            // Each call replaces any earlier bundle item, so repeated updates keep a single
            // bundle item.
            val contents = loadedState.items.toMutableList()
            contents.removeAll { it is FenvoLorProductListViewData }

            // Insert right after the last marker item, or at the top when there is none
            val lastUserMessageIndex = contents.indexOfLast { it is FirViewDataMarker }.takeIf { it != -1 }
            // Indices are taken after the old bundle is removed. Example: [A, M, B, M, C] with M
            // as the marker gives a last index of 3, so the bundle goes in at 4; with no marker it
            // goes in at 0.
            val insertIndex = lastUserMessageIndex?.plus(1) ?: 0
            contents.add(
                index = insertIndex,
                element = mapBundleProducts(fenvoLorProduct),
            )

            return@update loadedState.copy(items = contents)
        }
    }

    /**
     * Both lists use the list name bundle-products and the same metadata, and they keep the input
     * order; an empty input gives two empty lists.
     */
    private fun mapBundleProducts(
        fenvoLorProductList: List<Product2>,
    ): FenvoLorProductListViewData {
        return FenvoLorProductListViewData(
            verticalListProducts = fenvoLorProductList.map { product ->
                smallProductCardViewDataMapper.map(
                    params = ResponsiveProductCardViewDataMapperParams(
                        product,
                        "bundle-products",
                        analyticsExtraMetaData,
                    )
                )
            },
            laneProducts = fenvoLorProductList.map { product ->
                largeProductCardViewDataMapper.map(
                    params = LargeProductCardViewDataMapperParams(
                        product = product,
                        listName = "bundle-products",
                        analyticsExtraMetaData = analyticsExtraMetaData,
                    )
                )
            }
        )
    }
}
