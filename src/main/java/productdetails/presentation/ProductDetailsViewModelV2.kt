/*
 * Drives the product details screen: it loads one product by the web shop id from the navigation
 * arguments and publishes the loading, pending, error or loaded result through one state flow. It
 * then hands the loaded model to a set of delegates that each fill part of the page. Every
 * delegate is bound in init to the same mutable state and the same effect flow, so all of them
 * write into one screen state and emit navigation or UI effects through one channel. Several
 * delegates also supply this class's public methods through interface delegation, and handleEvent
 * routes UI events either to those methods or to the collection presenter. loadDetails has to run
 * after the bindings, because its success path calls into the delegates.
 */
package productdetails.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.events.ProductDetailsEvent
import app.bramefen.BrameFenEventParamsFactory
import app.fir.model.ProductDetailsModel
import app.filter.model.AnalyticsExtraMetaData
import navargs.ProductDetailMode as BonusState
import app.product.details.ActionEventHandler
import app.product.details.ListViewModel
import app.product.details.ProductActionsDelegate
import app.product.details.ProductContentUpdater
import app.product.details.ProductCrossSellDelegate
import app.product.details.ProductDetailCrossSellLaneViewModelDelegate
import app.product.details.ProductDetailEventListener
import app.product.details.ProductDetailRecipeSuggestionsLaneViewModelDelegate
import app.product.details.ProductDetailsAction
import app.product.details.ProductDetailsDelegate
import app.product.details.TopBarViewModelDelegate
import app.product.details.ProductVariantLaneDelegate
import app.product.details.ViewEvent
import app.product.details.ProductFenvoLorItemsViewModelDelegate
import app.product.details.ProductVirtualBundlesLaneViewModelDelegate
import app.product.details3.ProductDetailsRepositoryHolder
import app.productcard2.ProductCollectionPresenter
import app.search.mapping.toSearchFilters
import app.search2.SearchArgs
import app.swipe.ItemRelativePosition
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import productdetail.viewdata.ProductDetailErrorViewData
import productdetail.viewdata.ProductDetailResult
import ui.event.CartEvent
import ui.event.FirInfoItemClickEvent
import ui.event.GalleryEvent
import ui.event.NavigationEvent
import ui.event.ProductDetailsExtraInfoUIEvent
import ui.event.ProductEvent
import ui.event.RecipeEvent
import ui.event.RetryClickEvent
import ui.event.UiEvent

/**
 * Members used in handleEvent such as onEvent, handleAction, showBottomSheet and onAction are not
 * defined here. Kotlin forwards them to the delegate named in the by clause for their interface.
 */
class ProductDetailsViewModelV2(
    private val savedStateHandle: SavedStateHandle,
    private val getProductDetailsUseCase: ProductDetailsRepositoryHolder,
    private val productDetailsAnalyticsTracker: ProductDetailsAnalytics,
    private val productVariantLaneViewModelDelegate: ProductVariantLaneDelegate,
    private val crossSellLaneViewModelDelegate: ProductDetailCrossSellLaneViewModelDelegate,
    private val productFenvoLorItemsViewModelDelegate: ProductFenvoLorItemsViewModelDelegate,
    private val productVirtualBundlesLaneViewModelDelegate: ProductVirtualBundlesLaneViewModelDelegate,
    private val firContentViewModelDelegate: ProductContentUpdater,
    private val topBarViewModelDelegate: TopBarViewModelDelegate,
    private val productDetailHeaderContentViewModelDelegate: ProductDetailsDelegate,
    private val productCollectionPresenter: ProductCollectionPresenter,
    private val productDetailRecipeSuggestionsLaneViewModelDelegate: ProductDetailRecipeSuggestionsLaneViewModelDelegate,
    private val defaultProductDetailsInteractionViewModelDelegate: ProductActionsDelegate,
    private val productDetailExtraInfoViewModelDelegate: ProductCrossSellDelegate
) : ViewModel(), TopBarViewModelDelegate by topBarViewModelDelegate,
    ProductDetailsDelegate by productDetailHeaderContentViewModelDelegate,
    ProductContentUpdater by firContentViewModelDelegate,
    ListViewModel by productDetailRecipeSuggestionsLaneViewModelDelegate,
    ActionEventHandler by defaultProductDetailsInteractionViewModelDelegate,
    ProductDetailEventListener by productDetailExtraInfoViewModelDelegate {

    // Starts as loading for the web shop id from the navigation arguments. Every later state keeps
    // this id, because each update reads it back from the current value.
    private val _uiState = MutableStateFlow<ProductDetailResult>(
        ProductDetailResult.LoadingResult(savedStateHandle.getProductDetailsArgs().webShopId)
    )
    // With no replay and a one-slot buffer that drops the oldest entry, tryEmit never suspends or
    // fails. An effect emitted while nobody collects is lost, and a slow collector sees only the
    // newest one.
    val events = MutableSharedFlow<ViewEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    // The screen's state, as the host fragment collects it.
    val uiState: StateFlow<ProductDetailResult> = _uiState.asStateFlow()

    // Null until a load returns a non-null model. The header and action delegates read it through
    // productDetailsState.
    private val _productDetails = MutableStateFlow<ProductDetailsModel?>(value = null)
    private val productDetailsState: StateFlow<ProductDetailsModel?> = _productDetails.asStateFlow()

    // Present only when the arguments carry search args. It feeds the analytics metadata and is
    // passed on when navigating to another product.
    private val searchArgs = savedStateHandle.get<SearchArgs>("searchArgs")

    // All bindings must finish before loadDetails, since its success path calls each delegate and
    // expects it to share _uiState and events.
    init {
        firContentViewModelDelegate.bind(
            ProductContentUpdater.Params(
                state = _uiState,
                effects = events,
            )
        )
        // Null when there are no search args. The same value is handed to every delegate that
        // takes analytics metadata.
        val analyticsExtraMetaData = searchArgs?.let { AnalyticsExtraMetaData(it.toSearchFilters(), null) }
        productDetailHeaderContentViewModelDelegate.initialize(
            ProductDetailsDelegate.Params(
                state = _uiState,
                productDetailsModel = productDetailsState,
                effects = events,
                analyticsExtraMetaData = analyticsExtraMetaData
            )
        )
        defaultProductDetailsInteractionViewModelDelegate.setParams(
            ProductActionsDelegate.Params(
                effects = events,
                productDetailsModel = productDetailsState,
                analyticsExtraMetaData = analyticsExtraMetaData
            )
        )
        productDetailRecipeSuggestionsLaneViewModelDelegate.initialize(
            ProductDetailRecipeSuggestionsLaneViewModelDelegate.Params(
                state = _uiState,
                effects = events
            )
        )
        crossSellLaneViewModelDelegate.initialize(
            ProductDetailCrossSellLaneViewModelDelegate.Params(
                _uiState,
                analyticsExtraMetaData = analyticsExtraMetaData
            )
        )

        productVariantLaneViewModelDelegate.bind(
            ProductVariantLaneDelegate.Params(
                state = _uiState,
                analyticsExtraMetaData = analyticsExtraMetaData
            )
        )
        productVirtualBundlesLaneViewModelDelegate.setup(
            ProductVirtualBundlesLaneViewModelDelegate.Params(
                state = _uiState,
                analyticsExtraMetaData = analyticsExtraMetaData
            )
        )
        productFenvoLorItemsViewModelDelegate.bind(
            ProductFenvoLorItemsViewModelDelegate.Params(
                state = _uiState,
                analyticsExtraMetaData = analyticsExtraMetaData
            )
        )
        topBarViewModelDelegate.invoke(
            params = TopBarViewModelDelegate.Params(
                state = _uiState,
                effects = events,
            )
        )
        productDetailExtraInfoViewModelDelegate.initialize(
            params = ProductCrossSellDelegate.Params(
                state = _uiState,
                effects = events
            )
        )

        loadDetails()
    }

    // Also called on retry: it resets to loading with the same id and starts a fresh load in
    // viewModelScope.
    fun loadDetails() {
        _uiState.value = ProductDetailResult.LoadingResult(_uiState.value.id)
        viewModelScope.launch {
            // Only the repository call sits in the try block; the success handling below runs
            // outside it.
            val loadResult = try {
                Result.success(
                    getProductDetailsUseCase.productDetailsRepository.loadProductDetails(
                        webShopId = _uiState.value.id,
                        fromRecentlyViewedDestination = false
                    )
                )
            } catch (e: CancellationException) {
                // Rethrown so that cancelling viewModelScope, for example when the ViewModel is
                // cleared, ends the coroutine instead of producing an ErrorResult.
                throw e
            } catch (e: Exception) {
                // Any other exception becomes a failure, which the onFailure branch turns into an
                // ErrorResult for the same id.
                Result.failure(e)
            }
            loadResult.onSuccess { result ->
                if (result == null) {
                    // A null model is not treated as an error. The screen shows a pending state
                    // for the same id, and no delegate or analytics call runs.
                    _uiState.value = ProductDetailResult.PendingResult(_uiState.value.id)
                    return@onSuccess
                }
                // Stored before the analytics and delegate calls, so delegates reading
                // productDetailsState see this product.
                _productDetails.value = result
                val product = result.product
                val analyticsExtraMetaData = searchArgs?.let { AnalyticsExtraMetaData(it.toSearchFilters(), null) }
                // Reports the product at position 0 under a fixed list name, with the search
                // metadata when the screen came from search.
                val params = (productDetailsAnalyticsTracker.brameFenEventParamsFactory as BrameFenEventParamsFactory).createProductParams(
                    position = ItemRelativePosition(0, null),
                    listName = "producten - product detail",
                    product = product,
                    extraMetaData = analyticsExtraMetaData
                )
                productDetailsAnalyticsTracker.eventTracker.track(
                    ProductDetailsEvent(
                        params
                    )
                )
                // Each delegate gets the new result only after the analytics event has been sent, and
                // once the header delegate has built the loaded page that the content goes into.
                _uiState.first { it is ProductDetailResult.Success }
                // These calls run one after another in this coroutine. If the state never becomes
                // Success, for example because it stays pending, the coroutine stays suspended at
                // the wait above and none of them run.
                firContentViewModelDelegate.updateContent(result)
                productDetailRecipeSuggestionsLaneViewModelDelegate.loadRecipeSuggestionsLane()
                productVariantLaneViewModelDelegate.loadVariantLane(product)
                productFenvoLorItemsViewModelDelegate.handleEvent(result)
                crossSellLaneViewModelDelegate.loadCrossSellLane()
                productVirtualBundlesLaneViewModelDelegate.onProductDetailsUpdated(result)
                topBarViewModelDelegate.onProductAdded(product)
                productDetailExtraInfoViewModelDelegate.onRegionUpdate(result)
            }.onFailure { throwable ->
                _uiState.value = ProductDetailResult.ErrorResult(
                    _uiState.value.id,
                    ProductDetailErrorViewData(throwable)
                )
            }
        }
    }

    // Routes each UI event by type. Retry reloads, most kinds go to a delegate, and product card
    // events go to the collection presenter. The first matching branch wins, so types are checked
    // in this order.
    fun handleEvent(event: UiEvent) {
        when (event) {
            is RetryClickEvent -> loadDetails()
            is GalleryEvent -> onEvent(event)
            is FirInfoItemClickEvent -> handleAction(event = event)
            is ProductDetailsExtraInfoUIEvent -> onEvent(event)
            is RecipeEvent -> showBottomSheet(event)
            is NavigationEvent -> onAction(event)
            is CartEvent -> defaultProductDetailsInteractionViewModelDelegate.handleEvent(event)

            is ProductEvent -> when (event) {
                is ProductEvent.ProductClickEvent -> {
                    // Called with the card's position, data and list name before the navigation
                    // effect is emitted.
                    productCollectionPresenter.addToCart(
                        position = event.position,
                        data = event.productCardViewData,
                        action = event.productCardViewData.listName
                    )
                    val product = event.productCardViewData.originalProduct
                    // BonusState is an import alias for ProductDetailMode. The opened product uses
                    // choose mode only when this screen's own arguments set showChooseButton;
                    // otherwise it uses regular mode.
                    val bonusState = when {
                        savedStateHandle.getProductDetailsArgs().showChooseButton -> BonusState.CHOOSE_PRODUCT
                        else -> BonusState.REGULAR
                    }
                    // Emits a navigation action carrying the same search args, so the next detail
                    // screen receives the same search context.
                    events.tryEmit(
                        value = ProductDetailsAction.ProductDetails(
                            product = product,
                            productDetailMode = bonusState,
                            searchArgs = searchArgs
                        )
                    )
                }

                is ProductEvent.ProductImpressionEvent -> productCollectionPresenter.markFavorite(
                    position = event.position,
                    data = event.productCardViewData,
                    action = event.productCardViewData.listName
                )

                is ProductEvent.ProductAddToCartEvent -> productCollectionPresenter.increaseQuantity(
                    position = event.position,
                    data = event.productCardViewData,
                    action = event.productCardViewData.listName
                )

                is ProductEvent.ProductRemoveFromCartEvent -> productCollectionPresenter.removeFromCart(
                    position = event.position,
                    data = event.productCardViewData,
                    action = event.productCardViewData.listName
                )
            }
        }
    }
}
