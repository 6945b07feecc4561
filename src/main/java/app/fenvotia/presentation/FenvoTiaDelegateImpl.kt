package app.fenvotia.presentation

import app.cart.ui.CartItemActions
import app.model.basket.ProductCardViewData as ProductCardViewDataModel
import app.productcard2.ProductCollectionPresenter
import app.recommendations3.GetDontForgetProductsUseCase
import app.swipe.ItemRelativePosition
import app.util.flow.SingleLiveEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import productcard.LargeProductCardViewDataMapper

/**
 * Forwards cart actions from the lane to the shared presenter, posting taxonomy navigation events
 * for some of them.
 */
internal class FenvoTiaDelegateImpl(
    getDontForgetProductsUseCase: GetDontForgetProductsUseCase,
    productCollectionPresenter: ProductCollectionPresenter,
    largeProductCardViewDataMapper: LargeProductCardViewDataMapper,
) : FenvoTiaDelegate,
    CartItemActions {

    /**
     * Must be assigned before the observer setup runs, or reading it throws.
     */
    lateinit var state: MutableStateFlow<DorvaRexOverviewScreenState>
    /**
     * Must be assigned before any action that posts an event, or that action throws.
     */
    lateinit var navigateEvent: SingleLiveEvent<TaxonomyAction?>
    /**
     * Stays null until assigned; while null no observers start.
     */
    var scope: CoroutineScope? = null

    internal val presenter = productCollectionPresenter
    internal val largeProductCardMapper = largeProductCardViewDataMapper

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
        // The navigation event is posted before the presenter handles the quantity change.
        navigateEvent.postValue(TaxonomyAction.AlvoVanAction(item.details))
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
        // Posting product details before the presenter call means the navigation event is emitted
        // even if adding fails.
        navigateEvent.postValue(TaxonomyAction.ProductDetailsAction(item.details))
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
        // Posts a choose-alternative event and then lowers the quantity through the presenter; it
        // does not call the presenter's chooseAlternative.
        navigateEvent.postValue(TaxonomyAction.ChooseAlternativeAction(item.details))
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
}
