/*
 * Drives the offer segment screen through uiState, which starts as Loading and is later replaced
 * either by a Result built with mapResultToViewState (as RefreshCollector does) or by an Error.
 * Cart and grid actions come from the two presenters by interface delegation. The explicit
 * overrides forward to productCollectionPresenter, and addToCart also posts a ProductDetails event
 * on events. Whenever the presenter reports removed items, each product row in a current Result is
 * rebuilt from its original product, while the header and info rows stay in place.
 */
package Xr

import app.analytics8.ScreenViewProvider
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.helpers.getRequired
import app.bonus.ui.AlvoVanMapper
import grid.VariableColumnGridActions
import grid.VariableColumnGridPresenter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.swipe.ItemRelativePosition
import app.util.flow.SingleLiveEventFlow
import app.navigation.NavigationRequest
import app.offers.BelvaTraOfferSegment
import app.checkout7.Product2
import app.cart.ui.CartItemActions
import productcard.AdaptiveProductCardViewDataFactory
import app.model.basket.ProductCardViewData
import app.productcard2.ProductCollectionPresenter
import bonus2.BelvaTraOfferUseCase
import style.ColorStyle
import app.tracking6.EventTracker

internal class ScratchedOfferSegmentViewModel(
    val getBelvaTraOfferSegmentUseCase: BelvaTraOfferUseCase,
    val productCollectionPresenter: ProductCollectionPresenter,
    val responsiveProductCardMapper: AdaptiveProductCardViewDataFactory,
    val alvoVanHeaderViewDataMapper: AlvoVanMapper,
    override val eventTracker: EventTracker,
    val variableColumnGridPresenter: VariableColumnGridPresenter,
    savedStateHandle: SavedStateHandle,
) : ViewModel(),
    CartItemActions by productCollectionPresenter,
    VariableColumnGridActions by variableColumnGridPresenter,
    ScreenViewProvider {

    /**
     * Read once at construction from saved state; segmentId selects the segment to load, and both
     * ids form the screen-view path.
     */
    val args: ScratchedOfferSegmentArgs = savedStateHandle.getRequired("args_scratched_offer_segment")

    private val mutableEvents = SingleLiveEventFlow<ScratchedOfferEvent>()
    /**
     * Consumers collect one-shot events from this flow, such as the ProductDetails posted by
     * addToCart.
     */
    val events = mutableEvents
    val uiState = MutableStateFlow<ScratchedOfferState>(ScratchedOfferState.Loading)

    /**
     * Built on each read, so campaignId 12 and segmentId 7 give "/digital-savings/12/segments/7".
     */
    override val screenViewEvent: NavigationRequest
        get() = NavigationRequest("/digital-savings/${args.campaignId}/segments/${args.segmentId}")

    init {
        viewModelScope.launch {
            // The emitted value is not used; each emission only signals a rebuild of the cards,
            // and collectLatest cancels an unfinished rebuild when a newer emission arrives.
            productCollectionPresenter.removedItems.collectLatest {
                val uiStateValue = uiState.value
                // Loading and Error states have no cards, so they are left untouched.
                if (uiStateValue is ScratchedOfferState.Result) {
                    uiState.value =
                        ScratchedOfferState.Result(
                            uiStateValue.items.map { offerItem ->
                                if (offerItem is ScratchedOfferItem.Product) {
                                    // Mapping from originalProduct again refreshes the card's
                                    // derived data, while map keeps each row at its position.
                                    mapProductCard(offerItem.productCard.originalProduct)
                                } else offerItem
                            },
                        )
                }
            }
        }
    }

    override fun addToCart(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String,
    ) {
        productCollectionPresenter.addToCart(position, item, listName)
        // Posted after the presenter handles the add, carrying the product behind the tapped card.
        mutableEvents.post(ScratchedOfferEvent.ProductDetails(item.originalProduct))
    }

    override fun decreaseQuantity(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String,
    ) {
        productCollectionPresenter.decreaseQuantity(position, item, listName)
    }

    /**
     * Header and free-product count always come first, then one card per product in segment order;
     * a segment with three products yields five items, and one with none yields just the two
     * leading rows.
     */
    fun mapResultToViewState(segment: BelvaTraOfferSegment): ScratchedOfferState.Result {
        val items =
            listOf(
                ScratchedOfferItem.Header(
                    alvoVanHeaderViewDataMapper.toSeldeNexData(segment.alvoVan),
                ),
                ScratchedOfferItem.FreeProductInfo(segment.redeemableCount),
            ) + segment.products.map { product -> mapProductCard(product) }

        return ScratchedOfferState.Result(items)
    }

    /**
     * Map a product to a product card view data.
     * Overrides the price color to the default color.
     */
    private fun mapProductCard(product: Product2): ScratchedOfferItem.Product {
        // The same fixed list name is passed to the card factory for every card on this screen.
        val baseViewData = responsiveProductCardMapper.createViewData(product, "Krassen - segment")
        // Besides the color change, the base price slot is filled with the original price, so the
        // card shows the original price where its base price would be.
        return ScratchedOfferItem.Product(
            baseViewData.copyCard(
                priceComponentViewData =
                baseViewData.priceComponentViewData.copy(
                    currentPriceViewData =
                    baseViewData.priceComponentViewData.currentPriceViewData.copy(
                        colorStyle = ColorStyle.Default,
                    ),
                    basePriceViewData = baseViewData.priceComponentViewData.originalPriceViewData,
                ),
            ),
        )
    }

    override fun increaseQuantity(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String,
    ) {
        productCollectionPresenter.increaseQuantity(position, item, listName)
    }

    override fun markFavorite(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String,
    ) {
        productCollectionPresenter.markFavorite(position, item, listName)
    }

    /**
     * These are the presenter's own flows; removedItems is also the flow the init block listens to
     * for rebuilding cards.
     */
    override fun observeUpdatedItems() = productCollectionPresenter.updatedItems

    override fun observeRemovedItems() = productCollectionPresenter.removedItems

    override fun removeFromCart(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String,
    ) {
        productCollectionPresenter.removeFromCart(position, item, listName)
    }

    override fun swapAlternative(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String,
    ) {
        productCollectionPresenter.swapAlternative(position, item, listName)
    }

    override fun chooseAlternative(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String,
    ) {
        productCollectionPresenter.chooseAlternative(position, item, listName)
    }

    override fun openProduct(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String,
    ) {
        productCollectionPresenter.openProduct(position, item, listName)
    }
}
