/*
 * Draws one favorite row for a LazyColumn index. One instance holds the whole list, the swiped set
 * and all callbacks, and ShoppingList invokes it once per index. Visibility depends on whether the
 * row's listItemId is in swipedAwayItems. The row itself is drawn by ItemListAnimatedContent
 * inside the AnimatedVisibility scope.
 */
package favorites.ui

import app.swipe.ItemRelativePosition
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import sharedlist.viewdata.FavoriteProductViewData

// Content of a single list row; rows that were swiped away are animated out.
class ShoppingListItemsLambda(
    val items: List<FavoriteProductViewData>,
    val swipedAwayItems: Set<String>,
    val onSwipeToDelete: (FavoriteProductViewData) -> Unit,
    val onMinusClicked: (ItemRelativePosition, FavoriteProductViewData) -> Unit,
    val onPlusClicked: (ItemRelativePosition, FavoriteProductViewData) -> Unit,
    val onProductClicked: (ItemRelativePosition, FavoriteProductViewData) -> Unit,
    val onItemImpression: (ItemRelativePosition, FavoriteProductViewData) -> Unit,
    val onChooseAlternativeClicked: (ItemRelativePosition, FavoriteProductViewData) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // index must be within items. ShoppingList only passes values from 0 to items.size minus
        // one.
        val item = items[index]
        // When an id enters the swiped set, its row plays the exit animation while staying in the
        // list. If the id leaves the set again, the row plays the enter animation.
        val isVisible = !swipedAwayItems.contains(item.originalModel.listItemId)
        // On exit the fade runs for 120 ms from the start, while the height collapse begins only
        // after a 60 ms delay.
        AnimatedVisibility(
            visible = isVisible,
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically(tween(delayMillis = 60)) + fadeOut(tween(durationMillis = 120)),
        ) {
            // The full list and index are passed along with the item, and invoking with this gives
            // the content the AnimatedVisibility scope.
            ItemListAnimatedContent(onSwipeToDelete, item, items, index, onItemImpression = onItemImpression, onMinusClick = onMinusClicked,
                onPlusClick = onPlusClicked, onProductClick = onProductClicked, onChooseAlternativeClick = onChooseAlternativeClicked)(this)
        }
    }
}
