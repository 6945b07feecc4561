/*
 * Drives the "don't forget" product lane of an overview screen. loadProductLanes writes a loading
 * lane and then mapped large product cards into the host's shared state flow. Cart actions from
 * those cards are forwarded to the presenter, and some of them post a navigation event first. The
 * host must assign state, navigateEvent and scope before use, because the lane writes into that
 * state and runs its re-map observer in that scope.
 */
package app.fenvotia.presentation

import app.cart.ui.CartItemActions
import app.model.basket.ProductCardViewData as ProductCardViewDataModel
import app.productcard2.ProductCollectionPresenter
import app.recommendations3.GetDontForgetProductsUseCase
import app.swipe.ItemRelativePosition
import app.label.text.ResourceString
import app.util.flow.SingleLiveEvent
import com.eldevex.albertheijn.R
import kotlinx.coroutines.flow.update
import productcard.LargeProductCardViewDataMapperParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import productcard.LargeProductCardViewDataMapper

internal class FenvoTiaDelegateImpl(
    private val getDontForgetProductsUseCase: GetDontForgetProductsUseCase,
    productCollectionPresenter: ProductCollectionPresenter,
    largeProductCardViewDataMapper: LargeProductCardViewDataMapper,
) : FenvoTiaDelegate,
    CartItemActions {

    /**
     * The host owns this shared screen state; it is lateinit, so reading it before assignment
     * throws, and this class only changes its fenvoTia field.
     */
    lateinit var state: MutableStateFlow<DorvaRexOverviewScreenState>
    /**
     * Receives the actions posted by decreaseQuantity, addToCart and swapAlternative; it must be
     * assigned before any of them is called.
     */
    lateinit var navigateEvent: SingleLiveEvent<TaxonomyAction>
    /**
     * When this is null, the re-map observer is never launched, so presenter updates do not reach
     * the lane's cards.
     */
    var scope: CoroutineScope? = null

    /**
     * Internal so that FenvoTiaObserverSetup observes and re-maps through the same presenter and
     * mapper.
     */
    internal val presenter = productCollectionPresenter
    internal val largeProductCardMapper = largeProductCardViewDataMapper

    /**
     * Shows the "don't forget" lane: loading first, then the recommended products as large cards,
     * or no lane when there are none (anonymous members get none). Cards are mapped again whenever
     * the presenter reports updated items.
     */
    suspend fun loadProductLanes() {
        // The observer starts before loading, but it only rewrites a Success lane, so updates that
        // arrive while the lane is Loading leave it untouched.
        FenvoTiaObserverSetup(this).setupObservers()
        state.update { it.copy(fenvoTia = FenvoTiaState.Loading) }
        // Suspends for as long as the source flow emits; each emission replaces the whole lane,
        // and a null list sets the lane to null rather than to an empty Success.
        getDontForgetProductsUseCase.observeDontForgetProducts(null).collect { list ->
            state.update {
                it.copy(fenvoTia = list?.let { dontForget ->
                    val title = ResourceString(R.string.fenvotia_dont_forget_title)
                    FenvoTiaState.Success(
                        products = dontForget.products.map { product ->
                            largeProductCardMapper.map(LargeProductCardViewDataMapperParams(product, LANE_LIST_NAME))
                        },
                        title = title,
                        subtitle = null,
                    )
                })
            }
        }
    }

    override fun observeUpdatedItems(): Flow<Unit> = presenter.observeUpdatedItems()

    override fun removeFromCart(
        position: ItemRelativePosition,
        item: ProductCardViewDataModel,
        listName: String,
    ) {
        presenter.removeFromCart(position, item, listName)
    }

    override fun observeRemovedItems(): Flow<Unit> = presenter.observeRemovedItems()

    override fun decreaseQuantity(
        position: ItemRelativePosition,
        item: ProductCardViewDataModel,
        listName: String,
    ) {
        // The navigation event is posted before the presenter changes the cart.
        navigateEvent.post(TaxonomyAction.AlvoVanAction(item.originalProduct))
        presenter.decreaseQuantity(position, item, listName)
    }

    override fun chooseAlternative(
        position: ItemRelativePosition,
        item: ProductCardViewDataModel,
        listName: String,
    ) {
        presenter.chooseAlternative(position, item, listName)
    }

    override fun addToCart(
        position: ItemRelativePosition,
        item: ProductCardViewDataModel,
        listName: String,
    ) {
        navigateEvent.post(TaxonomyAction.ProductDetailsAction(item.originalProduct))
        presenter.addToCart(position, item, listName)
    }

    override fun increaseQuantity(
        position: ItemRelativePosition,
        item: ProductCardViewDataModel,
        listName: String,
    ) {
        presenter.increaseQuantity(position, item, listName)
    }

    override fun swapAlternative(
        position: ItemRelativePosition,
        item: ProductCardViewDataModel,
        listName: String,
    ) {
        navigateEvent.post(TaxonomyAction.ChooseAlternativeAction(item.originalProduct))
        presenter.decreaseQuantity(position, item, listName)
    }

    override fun openProduct(
        position: ItemRelativePosition,
        item: ProductCardViewDataModel,
        listName: String,
    ) = presenter.openProduct(position, item, listName)

    override fun markFavorite(
        position: ItemRelativePosition,
        item: ProductCardViewDataModel,
        listName: String,
    ) = presenter.markFavorite(position, item, listName)

    private companion object {
        // The list name the lane's cards report to analytics.
        const val LANE_LIST_NAME = "dont forget"
    }
}
