/*
 * Loads a fixed set of products by id from saved state, gives each quantity 1, and exposes the
 * result to the bundle screen through a mapped, eagerly shared state flow. Quantity taps rewrite
 * the same mutable state with a compare-and-set loop, retry reruns the load, and add works on a
 * snapshot of the loaded lines. Navigation and notice events go out through single-event flows.
 */
package app.giftcard.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.tracking6.EventTracker
import kotlinx.coroutines.Dispatchers
import app.util.flow.SingleLiveEventFlow
import logging.Logger
import app.bramefen.BrameFenTracker
import app.bramefen.ProductListEvents
import app.products.GetProductsByIdUseCase
import app.shop.model.ProductWithQuantity
import app.shop.model.ProductsState
import app.shop.model.ProductsWithQuantityResult
import app.shoppinglist.ShoppingListSummary2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import productcard.ResponsiveProductCardViewDataMapper
import kotlinx.coroutines.flow.SharingStarted
import app.shop.model.NotificationMessageViewData
import app.shop.model.ProductDetailAction

class ProductBundleViewModel(
    private val getProductsByIdUseCase: GetProductsByIdUseCase,
    internal val linesEditor: ShoppingListSummary2,
    internal val eventTracker: EventTracker,
    brameFenTracker: BrameFenTracker,
    smallProductCardViewDataMapper: ResponsiveProductCardViewDataMapper,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    internal val brameFenTracker: ProductListEvents = brameFenTracker

    /**
     * A missing key gives an empty list, so the load still runs, just with no ids.
     */
    private val productBundleIds = savedStateHandle
        .get<LongArray>("PRODUCT_BUNDLE_IDS")
        ?.toList() ?: emptyList()

    internal val mutableNavigation = SingleLiveEventFlow<ProductDetailAction>()
    /**
     * Same instance as the mutable flow, so callers can post to it too; onCloseClicked posts
     * through this name.
     */
    val navigation = mutableNavigation

    internal val mutableEvents = SingleLiveEventFlow<NotificationMessageViewData>()
    val events = mutableEvents

    internal val mutableProductState =
        MutableStateFlow<ProductsWithQuantityResult>(ProductsWithQuantityResult.Loading)
    /**
     * Eager sharing starts collecting in viewModelScope at creation; ProductsState.Loading is the
     * value until the first mapped one arrives.
     */
    val productState = MappedBundleFlow(mutableProductState, smallProductCardViewDataMapper)
        .stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        ProductsState.Loading,
    )

    private var loadJob: Job? = null

    init {
        loadProducts()
    }

    override fun onCleared() {
        loadJob?.cancel()
    }

    fun loadProducts() {
        // Cancelling the previous job first keeps an older, slower load from overwriting the
        // result of a retry.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.Default) {
            mutableProductState.value = ProductsWithQuantityResult.Loading
            // Only the first emission is taken; any later emissions from the use case are ignored.
            val products = getProductsByIdUseCase.getProductsById("INPUT_PRODUCT_IDS", productBundleIds)
                .catch { exception ->
                    Logger.error(exception, "Unable to load products")
                    // The catch emits nothing, so firstOrNull returns null and the Success write
                    // below is skipped, leaving Error in place.
                    mutableProductState.value = ProductsWithQuantityResult.Error(exception)
                }
                .firstOrNull()

            products?.let { nonNullList ->
                mutableProductState.value =
                    ProductsWithQuantityResult.Success(
                        nonNullList.map {
                            // Every product starts at quantity 1; ids [5, 9] give two lines of
                            // quantity 1.
                            ProductWithQuantity(quantity = 1, product = it)
                        },
                    )
            }
        }
    }

    fun updateQuantity(productId: Long, increase: Boolean) {
        val initialState = mutableProductState.value
        // Quantities change only after a successful load; in Loading or Error the tap is ignored.
        if (initialState !is ProductsWithQuantityResult.Success) {
            return
        }
        // Retries until no other write replaced the state between the read and compareAndSet; if
        // the state leaves Success meanwhile, the update is dropped.
        do {
            val currentState = mutableProductState.value
            if (currentState !is ProductsWithQuantityResult.Success) {
                return
            }
            // The new list is built from currentState, so an edit made concurrently by
            // another caller is kept when this one wins.
            val products = currentState.productsWithQuantity.map {
                // Only lines with a matching webshopId change: quantity 2 becomes 3 on plus and 1
                // on minus.
                if (it.product.webshopId == productId) {
                    ProductWithQuantity(
                        quantity = if (increase) it.quantity + 1 else it.quantity - 1,
                        product = it.product,
                    )
                } else {
                    it
                }
            }
        } while (
            !mutableProductState.compareAndSet(
                currentState,
                ProductsWithQuantityResult.Success(products),
            )
        )
    }

    // The screen's handlers: plus and minus change one line's quantity, retry loads again, add
    // puts the loaded lines in the list (then the notice and the close follow), close leaves.
    fun onPlusClicked(productId: Long) = updateQuantity(productId, true)

    fun onMinusClicked(productId: Long) = updateQuantity(productId, false)

    fun onRetryClicked() = loadProducts()

    fun onAddProductsClicked() {
        // The state at click time is captured, so later quantity taps do not change what is handed
        // to the coroutine.
        val success = mutableProductState.value as? ProductsWithQuantityResult.Success ?: return
        viewModelScope.launch { addProductsClickedCoroutine(success) }
    }

    fun onCloseClicked() {
        navigation.post(ProductDetailAction.Close)
    }
}
