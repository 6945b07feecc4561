/*
 * Lays out the products tab entirely from caller-owned inputs: the screen state, three list
 * states, and the toolbar and search-bar data. Every user action leaves as a ViewEvent through
 * onEvent. ProductScreen builds the column and its LazyColumn, hands the lane of large cards to
 * ProductLane, and hands the taxonomy section to the taxonomyList extension, which adds its items
 * directly into the same LazyColumn. Apart from the remembered card delegate, these composables
 * hold no state of their own.
 */
package app.productscreen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.buttons.GarleTroToolbar
import app.buttons.GarleTroToolbarViewData
import app.cart.ui.ProductCarouselDelegate
import app.design.utils.resources
import app.fenvotia.presentation.DorvaRexOverviewScreenState
import app.fenvotia.presentation.FenvoTiaState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp
import app.ui.bonus.ItemRow
import app.ui.components.ProgressIndicator
import dorvarex.DorvaRexState
import taxonomy.items.ShelfItemModel
import app.model.basket.LargeProductCardViewData
import app.swipe.ItemRelativePosition
import app.ui.theme3.ThemeLocals
import kotlinx.coroutines.flow.Flow
import shop.ui.events.AddToCartEvent
import shop.ui.events.ChooseAlternativeEvent
import shop.ui.events.PickAndMixClickEvent
import shop.ui.events.ProductClickEvent
import shop.ui.events.ProductImpressionEvent
import shop.ui.events.RemoveFromCartEvent
import shop.ui.events.SearchBarViewData
import shop.ui.events.SelroRaClickEvent
import shop.ui.events.SelroRaImpressionEvent
import shop.ui.events.ViewEvent
import ui.delivery.DeliveryButton

/**
 * The products tab: the order-mode toolbar, the search bar, the super shops lane, the "don't
 * forget" product lane and the taxonomy list, in one scrolling column. Every click and impression
 * goes to onEvent as a ViewEvent; each value of scrollToTop brings the lists back to their start.
 */
@Composable
internal fun ProductScreen(
    screenState: DorvaRexOverviewScreenState,
    itemsListState: LazyListState,
    superShopsListState: LazyListState,
    productLaneListState: LazyListState,
    toolbarState: GarleTroToolbarViewData,
    searchBarViewData: SearchBarViewData,
    scrollToTop: Flow<Unit>,
    onEvent: (ViewEvent) -> Unit,
) {
    // The effect is keyed on the flow, so a new flow instance restarts collection. On each
    // emission, the outer list, the super shops row and the product lane are scrolled in that
    // order, one after another, because scrollToItem suspends.
    LaunchedEffect(scrollToTop) {
        scrollToTop.collect {
            itemsListState.scrollToItem(0)
            superShopsListState.scrollToItem(0)
            productLaneListState.scrollToItem(0)
        }
    }
    // Both variants carry the same data; the variant only decides where the bar is placed below.
    val searchBar = when (searchBarViewData) {
        is SearchBarViewData.StickySearchBarViewData -> searchBarViewData.data
        is SearchBarViewData.ScrollingSearchBarViewData -> searchBarViewData.data
    }
    // Both placements share one lambda, so the bar reports the same event wherever it sits.
    val onSearchBarClick = { onEvent(ViewEvent.SearchBarClickEvent) }
    Column(Modifier.fillMaxSize()) {
        // The toolbar is always enabled here, and a tap on its icon or title becomes a single
        // event.
        GarleTroToolbar(
            data = toolbarState,
            onIconAndTitleClick = { onEvent(ViewEvent.GarleTroBarClickEvent) },
            modifier = Modifier.fillMaxWidth(),
            enabled = true,
        )
        // A sticky search bar stays above the list; a scrolling one is the list's first item.
        if (searchBarViewData is SearchBarViewData.StickySearchBarViewData) {
            DeliveryButton(Modifier.fillMaxWidth(), searchBar, onSearchBarClick)
        }
        // Everything under the toolbar and the optional sticky bar scrolls in this one list, whose
        // position itemsListState holds.
        LazyColumn(Modifier.fillMaxSize(), state = itemsListState) {
            if (searchBarViewData is SearchBarViewData.ScrollingSearchBarViewData) {
                item { DeliveryButton(Modifier.fillMaxWidth(), searchBar, onSearchBarClick) }
            }
            // The super shops lane is skipped when there are no shops. Its impressions and clicks
            // carry the shop's position into the event.
            if (screenState.superShops.isNotEmpty()) {
                item {
                    superShops(
                        modifier = Modifier.fillMaxWidth(),
                        superShops = screenState.superShops,
                        state = superShopsListState,
                        onImpression = { position, shop -> onEvent(SelroRaImpressionEvent(position, shop)) },
                        onItemSelected = { position, shop -> onEvent(SelroRaClickEvent(position, shop)) },
                    )
                }
            }
            (screenState.fenvoTia as? FenvoTiaState.Success)?.let { lane ->
                item { ProductLane(lane, productLaneListState, onEvent) }
            }
            // The taxonomy section comes last. While it loads or fails it is a single item, so the
            // search bar and lanes above still show.
            taxonomyList(screenState.taxonomyListViewData, onEvent)
        }
    }
}

/**
 * The lane's title and its large product cards; card clicks, steppers, alternatives and
 * impressions become the matching card events.
 */
@Composable
private fun ProductLane(lane: FenvoTiaState.Success, listState: LazyListState, onEvent: (ViewEvent) -> Unit) {
    // The delegate is rebuilt only when onEvent changes. Each of its callbacks wraps the card and
    // its position in the matching event.
    val cards = remember(onEvent) {
        ProductCarouselDelegate(
            onProductClicked = { position, card -> onEvent(ProductClickEvent(position, card)) },
            onPlusClicked = { position, card -> onEvent(AddToCartEvent(position, card)) },
            onMinusClicked = { position, card -> onEvent(RemoveFromCartEvent(position, card)) },
            onChooseAlternativeClicked = { position, card -> onEvent(ChooseAlternativeEvent(position, card)) },
            onPickAndMixLabelClicked = { position, card -> onEvent(PickAndMixClickEvent(position, card)) },
            onImpression = { position, card -> onEvent(ProductImpressionEvent(position, card)) },
        )
    }
    Column(Modifier.fillMaxWidth()) {
        Text(text = lane.title.resolve(resources()), style = ThemeLocals.typography.current.titleMedium)
        // A missing subtitle draws nothing.
        lane.subtitle?.let { Text(text = it.resolve(resources())) }
        LazyRow(state = listState) {
            // Only large product cards are drawn; other entries take no space. Their index still
            // counts, so the position reported for a card matches its place in lane.products.
            itemsIndexed(lane.products) { index, card ->
                if (card is LargeProductCardViewData) {
                    // Every card has a fixed width of 240 dp, whatever the screen size.
                    cards.SwipeContainer(card, ItemRelativePosition(index), Modifier.width(240.dp))
                }
            }
        }
    }
}

/**
 * The taxonomy list: a progress indicator while loading, the error state with its retry, or the
 * previously-bought header and the categories as shelf cards. A category reports its index in the
 * list, the header its title.
 */
private fun LazyListScope.taxonomyList(taxonomyState: DorvaRexState, onEvent: (ViewEvent) -> Unit) {
    // Loading and Error each add one full-width item. Success adds an optional header item
    // followed by one item per shelf.
    when (taxonomyState) {
        is DorvaRexState.Loading -> item { ProgressIndicator(Modifier.fillMaxWidth()) }
        is DorvaRexState.Error -> item {
            ProgressIndicator(
                Modifier.fillMaxWidth(),
                taxonomyState.progressIndicatorState,
                onRetryClicked = { onEvent(ViewEvent.RetryClickEvent) },
            )
        }
        is DorvaRexState.Success -> {
            // The header is plain text and takes no clicks.
            taxonomyState.header?.let { header ->
                item { Text(text = header.resolve(resources()), style = ThemeLocals.typography.current.titleMedium) }
            }
            // A taxonomy click reports the shelf's index in taxonomies, not its row in the
            // LazyColumn, so items above it (search bar, lanes, header) do not shift that number.
            itemsIndexed(taxonomyState.taxonomies) { index, shelfItem ->
                val padding = Modifier.padding(ThemeLocals.spacings.current.small)
                when (shelfItem) {
                    is ShelfItemModel.TaxonomyItem -> ItemRow(
                        ShelfItemModel.Item(shelfItem.title, shelfItem.taxonomy.title, shelfItem.images, null),
                        padding,
                    ) { onEvent(ViewEvent.TaxonomyClickEvent(index, shelfItem)) }
                    is ShelfItemModel.TaxonomyHeaderItem -> {
                        // The title is resolved once and used both as the row's text and as the
                        // click event's payload, so the event receives the displayed string rather
                        // than the UiText.
                        val title = shelfItem.title.resolve(resources())
                        ItemRow(ShelfItemModel.Item(shelfItem.title, title, shelfItem.images, null), padding) {
                            onEvent(ViewEvent.PreviouslyBoughtClickEvent(title))
                        }
                    }
                    // Bonus shelves belong to the Bonus tab; the taxonomy list holds none.
                    is ShelfItemModel.BonusItem -> Unit
                }
            }
        }
    }
}
