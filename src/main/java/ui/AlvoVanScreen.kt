/*
 * The screen collects the view model's state and redraws on each new value; the top bar and the
 * body are built from that one state. Every tap handler is built once per view model and reused
 * across recompositions. Taps go back to the view model, either through those handlers or by
 * posting a destination on its event stream.
 */
package ui

import alvovan.AlvoVanViewModel
import alvovan.Destination
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.basket.ui.ListItem
import app.basket.ui.renderCard
import app.bonus.screen.ProductListContent
import app.bonus.screen.ProductListItem
import app.bonus.ui.SeldeNex
import app.design.utils.resources
import app.document.actions.ProductAddHandler
import app.document.actions.ProductPositionFactory
import app.document.actions.ReloadAction
import app.document.actions.RetryHandler
import app.model.basket.LargeProductCardViewData
import app.model.basket.ProductCardViewData
import app.model.basket.SmallProductCardViewData
import app.ui.components.AppieSurface
import app.ui.components.NavigationBackButton
import app.ui.components.ProgressIndicator
import app.ui.components.TopBar
import app.ui.theme3.ThemeLocals

/**
 * The bonus group screen, drawn from [AlvoVanViewModel.uiState]: the group's header, its products as
 * cards and the terms link; a spinner while loading, the error view with retry when the load failed.
 * A null [viewModel] is the one of the hosting fragment. The back button (shown when [showBackButton])
 * and the taps go out as the view model's destinations.
 */
@Composable
fun AlvoVanScreen(viewModel: AlvoVanViewModel? = null, showBackButton: Boolean) {
    // A passed-in view model wins; otherwise viewModel() looks up or creates the instance scoped
    // to the nearest ViewModelStoreOwner.
    val model = viewModel ?: viewModel<AlvoVanViewModel>()
    // collectAsState recomposes the screen each time uiState emits, so every branch below reads
    // the latest state.
    val state by model.uiState.collectAsState()
    // Each handler is keyed on model, so a recomposition reuses it and a different view model gets
    // fresh handlers.
    val onRetry = remember(model) { RetryHandler(0, 0, AlvoVanViewModel::class.java, model, "retry", "retry()V") }
    val onTermsClicked = remember(model) { ReloadAction(0, 0, AlvoVanViewModel::class.java, model, "onTermsClicked", "onTermsClicked()V") }
    val onLeftSwiped = remember(model) {
        // Called below with two arguments, the row's position from positionOf and the small card
        // itself.
        ProductAddHandler(2, 0, AlvoVanViewModel::class.java, model, "onProductLeftSwiped",
            "onProductLeftSwiped(Lnl/ah/appie/core/ui/compose/models/ItemRelativePosition;Lnl/ah/appie/core/ui/compose/models/ProductCardViewData;)V")
    }
    // Turns a row's list index and its card into the position value the left-swipe handler
    // receives.
    val positionOf = remember(model) { ProductPositionFactory(model) }
    // Large and small cards share this tap, which posts a product detail destination carrying the
    // card's original product.
    val onProductClicked: (ProductCardViewData) -> Unit = remember(model) {
        { card -> model.mutableEvents.post(Destination.ProductDetailDestination(card.originalProduct)) }
    }
    // The title resolves the state's toolbar title against resources and shows empty text when it
    // is null; without showBackButton the bar has no navigation icon.
    AppieSurface(
        topBar = {
            TopBar(
                title = { Text(state.toolbarTitle?.resolve(resources()).orEmpty()) },
                navigationIcon = if (showBackButton) {
                    { NavigationBackButton(onBackPressed = { model.mutableEvents.post(Destination.BackDestination) }) }
                } else null,
            )
        },
    ) { padding ->
        val modifier = Modifier.padding(padding).fillMaxSize()
        // Loading shows a bare spinner; Error passes its indicator state plus onRetry, so the
        // error view can trigger a retry; Success lays out the rows.
        when (val content = state.content) {
            ProductListContent.Loading -> ProgressIndicator(modifier)
            is ProductListContent.Error -> ProgressIndicator(modifier, content.progressIndicatorState, onRetry)
            is ProductListContent.Success -> LazyColumn(modifier) {
                // The index is kept only for the small card's swipe position. Large cards react to
                // a tap alone, with every other callback a no-op, and a card of any other type
                // draws nothing.
                itemsIndexed(content.items) { index, item ->
                    when (item) {
                        is ProductListItem.HeaderListItemViewData -> SeldeNex(item.alvoVanHeaderViewData)
                        is ProductListItem.ProductCardListItemViewData -> when (val card = item.defaultProductCardViewData) {
                            is LargeProductCardViewData -> ListItem(
                                viewData = card,
                                onClick = { onProductClicked(card) },
                                onLongClick = {},
                                onFirstAction = {},
                                activatePremiumListener = {},
                                setProductQuantityListener = {},
                                onThirdAction = {},
                            )
                            // The small card's fourth callback is its left swipe.
                            is SmallProductCardViewData -> renderCard(
                                viewData = card,
                                viewDataCallback = { onProductClicked(card) },
                                onFourthButtonClickCallback = { onLeftSwiped(positionOf(index, card), card) },
                                onSeventhButtonClickCallback = { onProductClicked(card) },
                            )
                            else -> Unit
                        }
                        is ProductListItem.BonusTermsFooterListItemViewData -> Text(
                            text = item.title.resolve(resources()),
                            modifier = Modifier.clickable(onClick = onTermsClicked)
                                .padding(ThemeLocals.spacings.current.contentPadding),
                            color = ThemeLocals.colors.current.primary,
                        )
                        // The cross-sell lane is not put in the list by the group's load.
                        is ProductListItem.BonusCrossSellLaneViewData -> Unit
                    }
                }
            }
        }
    }
}
