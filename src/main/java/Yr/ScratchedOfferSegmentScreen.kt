/*
 * Builds the segment page from the given view model, or from a Hilt one when none is passed. It
 * collects uiState and starts a RefreshCollector load when the model enters composition. Loading
 * and error both show a progress indicator; the error one retries the same collection when tapped.
 * A result lays its items out in an adaptive grid where only product cards share rows. Product
 * taps and buttons call the model's cart and favourite methods with the item's index and one fixed
 * list name.
 */
package Yr

import Xr.RefreshCollector
import Xr.ScratchedOfferEvent
import Xr.ScratchedOfferItem
import Xr.ScratchedOfferSegmentViewModel
import Xr.ScratchedOfferState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.basket.ui.ListItem
import app.basket.ui.renderCard
import app.bonus.ui.SeldeNex
import app.model.basket.LargeProductCardViewData
import app.offers.mapper.ShowEmptyState
import app.model.basket.SmallProductCardViewData
import app.swipe.ItemRelativePosition
import app.ui.components.AppieSurface
import app.ui.components.BackButton
import app.ui.components.ProgressIndicator
import app.ui.components.TopBar
import evteTro.presenter.ProgressIndicatorState
import kotlinx.coroutines.launch

/**
 * The products page of an offer group won on a scratch card (written from its caller,
 * ScratchedOfferSegmentFragment, which passes null: the view model is the hosting fragment's). It
 * loads the segment once through [RefreshCollector] and shows the group's header, how many of its
 * products are free (the tree's ShowEmptyState), then the products' cards; back posts the view model's Back event.
 */
@Composable
internal fun ScratchedOfferSegmentScreen(viewModel: ScratchedOfferSegmentViewModel? = null) {
    // hiltViewModel() runs only when no model is passed, so a model from the caller always wins.
    val model = viewModel ?: hiltViewModel()
    val state by model.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    // Keyed on the model, so the load runs once per model instance and is cancelled when the
    // screen leaves composition. On error, the indicator's retry launches a new collection in the
    // remembered scope on each tap.
    LaunchedEffect(model) { RefreshCollector(model).collect() }
    AppieSurface(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopBar(
                title = {},
                navigationIcon = { BackButton { model.events.post(ScratchedOfferEvent.Back) } },
            )
        },
    ) { padding ->
        when (val current = state) {
            // Loading and error both fill the area left inside the top bar's padding.
            ScratchedOfferState.Loading -> ProgressIndicator(Modifier.padding(padding).fillMaxSize())
            is ScratchedOfferState.Error -> ProgressIndicator(
                Modifier.padding(padding).fillMaxSize(),
                ProgressIndicatorState.ERROR,
            ) { scope.launch { RefreshCollector(model).collect() } }
            is ScratchedOfferState.Result -> LazyVerticalGrid(
                columns = GridCells.Adaptive(240.dp),
                modifier = Modifier.padding(padding).fillMaxSize(),
            ) {
                // Products take one cell; the header and the free-product info take maxLineSpan, a
                // whole row. With Adaptive(240.dp), a 600 dp wide grid has floor(600/240) = 2
                // columns, so products pair up while headers span both columns.
                itemsIndexed(
                    current.items,
                    span = { _, item -> if (item is ScratchedOfferItem.Product) GridItemSpan(1) else GridItemSpan(maxLineSpan) },
                ) { index, item ->
                    when (item) {
                        is ScratchedOfferItem.Header -> SeldeNex(item.alvoVanHeaderViewData)
                        is ScratchedOfferItem.FreeProductInfo -> ShowEmptyState(item.amountOfFreeProducts)
                        is ScratchedOfferItem.Product -> {
                            // index counts every item in current.items, header rows included. For
                            // example, a product after a header and the info row gets index 2.
                            val position = ItemRelativePosition(index, null)
                            // Every product action on this page sends this same name, together
                            // with the position, to the model.
                            val listName = "Krassen - segment"
                            // Large cards map click to add, long click to decrease and the first
                            // action to increase. Small cards map the card to add, the first
                            // button to decrease, the second to increase and the fourth to
                            // favourite. Any other card type renders nothing.
                            when (val card = item.productCard) {
                                is LargeProductCardViewData -> ListItem(
                                    viewData = card,
                                    onClick = { model.addToCart(position, card, listName) },
                                    onLongClick = { model.decreaseQuantity(position, card, listName) },
                                    onFirstAction = { model.increaseQuantity(position, card, listName) },
                                    activatePremiumListener = {},
                                    setProductQuantityListener = {},
                                    onThirdAction = {},
                                )
                                is SmallProductCardViewData -> renderCard(
                                    viewData = card,
                                    viewDataCallback = { model.addToCart(position, card, listName) },
                                    onFirstButtonClickCallback = { model.decreaseQuantity(position, card, listName) },
                                    onSecondButtonClickCallback = { model.increaseQuantity(position, card, listName) },
                                    onFourthButtonClickCallback = { model.markFavorite(position, card, listName) },
                                )
                                else -> Unit
                            }
                        }
                    }
                }
            }
        }
    }
}
