/*
 * Turns the product screen's UI events into view-model calls. A few event types go straight to
 * view-model methods. Product-card events go to fenvoTiaDelegate with their position, card data
 * and the card's listName. The two remaining types are recorded through eventTracker, and the
 * click also posts a shop-entry navigation action. OverviewContentComposable remembers one
 * instance per view model and passes it on as a function reference.
 */
package app.fragments.hilt

import image.source.ImageSource
import shop.ui.events.AddToCartEvent
import shop.ui.events.ChooseAlternativeEvent
import shop.ui.events.PickAndMixClickEvent
import shop.ui.events.ProductClickEvent
import shop.ui.events.ProductImpressionEvent
import shop.ui.events.RemoveFromCartEvent
import shop.ui.events.SelroRaClickEvent as SuperShopClickEvent
import shop.ui.events.SelroRaImpressionEvent
import shop.ui.events.ViewEvent as TaxonomyOverviewUiEvent
import app.fenvotia.presentation.TaxonomyAction
import app.fenvotia.presentation.TaxonomyOverviewViewModel
import app.shop.analytics.SelroRaClickEvent as SelroRaClickAnalytics
import app.shop.analytics.ScreenViewEvent as SelroRaImpressionAnalytics

internal class UiEventDispatcher(
    private val viewModel: TaxonomyOverviewViewModel
) {
    /**
     * The named event types are matched first; analytics events fall through to the nested when in
     * the else branch.
     */
    operator fun invoke(event: TaxonomyOverviewUiEvent) {
        when (event) {
            is TaxonomyOverviewUiEvent.GarleTroBarClickEvent -> {
                // Passes the singleton event object on to the view model instead of the matched
                // value.
                viewModel.onEvent(TaxonomyOverviewUiEvent.GarleTroBarClickEvent)
            }
            is TaxonomyOverviewUiEvent.SearchBarClickEvent -> {
                viewModel.handleAction(TaxonomyOverviewUiEvent.SearchBarClickEvent)
            }
            is ProductClickEvent -> {
                // Each card event passes the same three values: list position, card view data and
                // that card's listName.
                viewModel.fenvoTiaDelegate.addToCart(
                    event.position,
                    event.productCardViewData,
                    event.productCardViewData.listName
                )
            }
            is AddToCartEvent -> {
                viewModel.fenvoTiaDelegate.increaseQuantity(
                    event.position,
                    event.productCardViewData,
                    event.productCardViewData.listName
                )
            }
            is RemoveFromCartEvent -> {
                viewModel.fenvoTiaDelegate.removeFromCart(
                    event.position,
                    event.productCardViewData,
                    event.productCardViewData.listName
                )
            }
            is PickAndMixClickEvent -> {
                viewModel.fenvoTiaDelegate.decreaseQuantity(
                    event.position,
                    event.productCardViewData,
                    event.productCardViewData.listName
                )
            }
            is ChooseAlternativeEvent -> {
                viewModel.fenvoTiaDelegate.swapAlternative(
                    event.position,
                    event.productCardViewData,
                    event.productCardViewData.listName
                )
            }
            is ProductImpressionEvent -> {
                viewModel.fenvoTiaDelegate.markFavorite(
                    event.position,
                    event.productCardViewData,
                    event.productCardViewData.listName
                )
            }
            is TaxonomyOverviewUiEvent.PreviouslyBoughtClickEvent -> {
                // A previously-bought click forwards only its title.
                viewModel.onTitleChanged(event.title)
            }
            is TaxonomyOverviewUiEvent.RetryClickEvent -> {
                viewModel.onRetry()
            }
            is TaxonomyOverviewUiEvent.TaxonomyClickEvent -> {
                // Passes the tapped index together with the taxonomy view data.
                viewModel.onProductClicked(
                    event.index, event.taxonomyViewData
                )
            }
            else -> {
                // Only these two types are handled here; any other event type throws
                // NoWhenBranchMatchedException.
                when (event) {
                    is SuperShopClickEvent -> {
                        val selroRaViewData = event.selroRaViewData
                        // The image URL is sent as an empty string when the image model is not an
                        // ImageSource.Url.
                        viewModel.eventTracker.track(
                            SelroRaClickAnalytics(
                                position = event.position,
                                documentUUID = selroRaViewData.documentUUID,
                                title = selroRaViewData.titleAnalytics,
                                imageUrl = (selroRaViewData.imageModel as? ImageSource.Url)?.url ?: "",
                                link = selroRaViewData.link
                            )
                        )
                        // After tracking, the link and its type are posted as a
                        // ShopEntryLinkAction, the action the fragment's navigate resolves by link
                        // type.
                        viewModel.navigateEvent.post(
                            TaxonomyAction.ShopEntryLinkAction(
                                selroRaViewData.link,
                                selroRaViewData.linkType
                            )
                        )
                    }
                    is SelroRaImpressionEvent -> {
                        // Impressions are only tracked; they trigger no navigation.
                        viewModel.eventTracker.track(
                            SelroRaImpressionAnalytics(
                                documentUUID = event.selroRaViewData.documentUUID,
                                title = event.selroRaViewData.titleAnalytics,
                                imageUrl = (event.selroRaViewData.imageModel as? ImageSource.Url)?.url ?: "",
                                position = event.position
                            )
                        )
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
