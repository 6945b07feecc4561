package favorites.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.swipe.ItemRelativePosition
import sharedlist.viewdata.FavoriteProductViewData

/**
 * Lazy favorites list; all row callbacks receive the product and its index.
 */
@Composable
fun ShoppingList(
    items: List<FavoriteProductViewData>,
    swipedAwayItems: Set<String>,
    onMinusClicked: (FavoriteProductViewData, Int) -> Unit,
    onPlusClicked: (FavoriteProductViewData, Int) -> Unit,
    onProductClicked: (FavoriteProductViewData, Int) -> Unit,
    onItemImpression: (FavoriteProductViewData, Int) -> Unit,
    onChooseAlternativeClicked: (FavoriteProductViewData, Int) -> Unit,
    onSwipeToDelete: (FavoriteProductViewData) -> Unit,
    state: LazyListState,
    contentPadding: PaddingValues,
    modifier: Modifier
) {
    // The content lambda is rebuilt only when a key changes, so callers should pass stable
    // callback instances or the list content is recreated on every recomposition.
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
        // itemOrder is not passed here, so row order comes from whatever FavoriteListContent2
        // derives.
        FavoriteListContent2(
            items,
            swipedAwayItems,
            onSwipeToDelete,
            onItemImpression,
            onProductClicked,
            onPlusClicked,
            onMinusClicked,
            onChooseAlternativeClicked
        )
    }
    // state is taken from the caller, so scroll position survives as long as the caller keeps that
    // state.
    LazyColumn(modifier, state, contentPadding, content = itemsListContent)
}

/**
 * A new item state starts at the given position with a second value of 0.
 */
fun createDefaultItemState(position: Int) = ItemRelativePosition(position, 0)
