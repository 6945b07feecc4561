/*
 * Draws favorite products as a lazy column. The row drawer and the LazyListScope content are built
 * together, reused until an input changes, and handed to LazyColumn. Swiped-away products remain
 * in items, and ShoppingListItemsLambda hides them by id so they can animate out.
 */
package favorites.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.swipe.ItemRelativePosition
import sharedlist.viewdata.FavoriteProductViewData

@Composable
fun ShoppingList(
    items: List<FavoriteProductViewData>,
    swipedAwayItems: Set<String>,
    onMinusClicked: (ItemRelativePosition, FavoriteProductViewData) -> Unit,
    onPlusClicked: (ItemRelativePosition, FavoriteProductViewData) -> Unit,
    onProductClicked: (ItemRelativePosition, FavoriteProductViewData) -> Unit,
    onItemImpression: (ItemRelativePosition, FavoriteProductViewData) -> Unit,
    onChooseAlternativeClicked: (ItemRelativePosition, FavoriteProductViewData) -> Unit,
    onSwipeToDelete: (FavoriteProductViewData) -> Unit,
    state: LazyListState,
    contentPadding: PaddingValues,
    modifier: Modifier
) {
    // Keyed on the list, the swiped set and every callback, so a new instance of any of them
    // rebuilds the content. Passing fresh lambdas on each recomposition therefore rebuilds it
    // every time.
    val itemsListContent = remember(
        items,
        swipedAwayItems,
        onSwipeToDelete,
        onItemImpression,
        onProductClicked,
        onPlusClicked,
        onMinusClicked,
        onChooseAlternativeClicked
    ) {
        // One row per item, keyed by its list item id, drawn by ShoppingListItemsLambda.
        val row = ShoppingListItemsLambda(items, swipedAwayItems, onSwipeToDelete, onMinusClicked, onPlusClicked,
            onProductClicked, onItemImpression, onChooseAlternativeClicked)
        // Keys keep each row's state with the same product when items shift or are inserted. Lazy
        // list keys must be unique, so two items with the same listItemId cannot both be shown.
        val content: LazyListScope.() -> Unit = {
            items(items.size, key = { items[it].originalModel.listItemId }) { row(this, it) }
        }
        content
    }
    LazyColumn(modifier, state, contentPadding, content = itemsListContent)
}

/**
 * Pairs the given position with 0, e.g. createDefaultItemState(3) gives ItemRelativePosition(3,
 * 0).
 */
fun createDefaultItemState(position: Int) = ItemRelativePosition(position, 0)
