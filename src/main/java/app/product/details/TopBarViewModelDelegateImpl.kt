/*
 * Drives the product page's top bar: it holds the bar's action list, turns back, favorite and
 * share clicks into view effects, and reflects favorite results. invoke must run first, since it
 * stores the params whose effect flow sendEffect uses and starts a collector on the given scope.
 * onProductAdded then stores the product and shows the favorite and share actions. A logged-out
 * favorite click sends Login and starts an observer. A pending favorite is sent by the collector
 * once the screen state becomes an item group.
 */
package app.product.details

import app.favorite.FavoriteComponent
import app.checkout7.Product2
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.ErrorResource
import app.mapping3.formatWebShopItemId
import app.member.holder.IsLoggedOutUseCase
import app.member.holder.ObserveMemberUseCase
import app.models.FavoritesResult
import app.topbar.FavorizeActionTopBarActionViewData
import app.topbar.ProductDetailsTopBarViewData
import app.topbar.ShareActionTopBarActionViewData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import productdetail.viewdata.ViewDataItem
import region.GetRegionUseCase
import app.tracking6.EventTracker
import ui.event.NavigationEvent

internal class TopBarViewModelDelegateImpl(
    private val eventTracker: EventTracker,
    private val getRegionUseCase: GetRegionUseCase,
    private val isMemberLoggedInUseCase: IsLoggedOutUseCase,
    internal val observeMemberUseCase: ObserveMemberUseCase,
    private val scope: CoroutineScope,
) : TopBarViewModelDelegate {
    private lateinit var params: TopBarViewModelDelegate.Params
    private var productModel: Product2? = null
    /**
     * The field is internal, so code outside this class can set it; the collector below only reads
     * and clears it.
     */
    internal var awaitingContent = false
    /**
     * The bar starts with no actions and shows none until onProductAdded runs.
     */
    val state = MutableStateFlow(
        ProductDetailsTopBarViewData(
            actions = listOf(),
        )
    )

    override fun viewState(): StateFlow<ProductDetailsTopBarViewData> {
        return state
    }

    override fun invoke(params: TopBarViewModelDelegate.Params) {
        this.params = params

        scope.launch {
            // collectLatest cancels handling of an older state when a newer one arrives; the flag
            // is cleared before emitting, so one pending favorite is sent at most once.
            params.state.collectLatest {
                // once content is loaded, finish a pending add to favorites
                if (it is ViewDataItem.ItemGroup<*>) {
                    val product = productModel
                    if (product != null && awaitingContent) {
                        awaitingContent = false
                        sendEffect(ProductDetailsAction.AddProductToFavorites(product.webshopId))
                    }
                }
            }
        }
    }

    private fun sendEffect(effect: ViewEvent) {
        // This throws if invoke has not run yet, since params is lateinit; tryEmit does not
        // suspend.
        params.effects.tryEmit(effect)
    }

    override fun onProductAdded(productModel: Product2) {
        this.productModel = productModel
        state.value = ProductDetailsTopBarViewData(
            listOf(
                FavorizeActionTopBarActionViewData(productModel.isFavorite),
                ShareActionTopBarActionViewData,
            )
        )
    }

    override fun onAction(event: NavigationEvent) {
        when (event) {
            NavigationEvent.BackClickedEvent -> sendEffect(ProductDetailsAction.NavigateBack)
            is NavigationEvent.TopAppBarIconClickedEvent -> when (event.viewData) {
                is FavorizeActionTopBarActionViewData -> {
                    val product = productModel
                    if (product != null) {
                        // Tracks the isFavorite value stored by onProductAdded, which showDialog
                        // does not refresh.
                        eventTracker.track(
                            FavoriteComponent(product, product.isFavorite)
                        )
                        // A logged-in member gets the product favorited at once.
                        if (!isMemberLoggedInUseCase.isLoggedOut()) {
                            sendEffect(ProductDetailsAction.AddProductToFavorites(product.webshopId))
                        } else {
                            // start auth flow
                            sendEffect(ProductDetailsAction.Login)
                            // detect successful auth for add to favorite
                            scope.launch(block = AwaitAuthorizationResultObserver(this@TopBarViewModelDelegateImpl, product))
                        }
                    }
                }

                // Inside apply, title and webshopId are the product's own; nothing is shared when no
                // product is set.
                ShareActionTopBarActionViewData -> productModel?.apply {
                    // Builds the share effect from the region's website base URL and the webshop
                    // id formatted by formatWebShopItemId.
                    val websiteBaseUrl = getRegionUseCase().websiteBaseUrl
                    val cnr = webshopId.formatWebShopItemId()
                    sendEffect(
                        ProductDetailsAction.ShareProduct(
                            productTitle = title,
                            websiteBaseUrl = websiteBaseUrl,
                            webshopId = cnr
                        )
                    )
                }
            }
        }
    }

    override fun showDialog(result: FavoritesResult?) {
        // A null result, or any other result type, does nothing.
        when (result) {
            is FavoritesResult.ErrorResult -> sendEffect(
                ShowSnackBar(ErrorResource(result.error))
            )

            is FavoritesResult.SuccessResult -> {
                // The favorite icon follows selectedCount: a count of 0 shows it unselected and a
                // count of 2 shows it selected; the share action is rebuilt alongside it.
                state.value = ProductDetailsTopBarViewData(
                    listOf(
                        FavorizeActionTopBarActionViewData(isFavorite = result.selectedCount > 0),
                        ShareActionTopBarActionViewData,
                    )
                )
                sendEffect(
                    ShowSnackBar(
                        ContentResource(result.successMessage, false)
                    )
                )
            }

            else -> {}
        }
    }
}
