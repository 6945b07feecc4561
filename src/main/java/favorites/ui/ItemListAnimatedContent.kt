/*
 * Renders one favorite row as a card that can only be swiped left, with a separator below unless
 * the row is the last. The card's second swipe action reports the item to onItemSwipe. Its body is
 * built by a SwipeActionsContent that carries the row index and all click callbacks, so each
 * callback gets the position along with the item.
 */
package favorites.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.compose.wrappers.SwipeableCardContainer
import app.swipe.ItemRelativePosition
import app.ui.components.renderTintedSurface
import app.ui.theme3.LocalSpacing
import sharedlist.viewdata.FavoriteProductViewData

class ItemListAnimatedContent(
    private val onItemSwipe: (FavoriteProductViewData) -> Unit,
    private val item: FavoriteProductViewData,
    private val items: List<FavoriteProductViewData>,
    private val index: Int,
    private val onItemImpression: (ItemRelativePosition, FavoriteProductViewData) -> Unit,
    private val onMinusClick: (ItemRelativePosition, FavoriteProductViewData) -> Unit,
    private val onPlusClick: (ItemRelativePosition, FavoriteProductViewData) -> Unit,
    private val onProductClick: (ItemRelativePosition, FavoriteProductViewData) -> Unit,
    private val onChooseAlternativeClick: (ItemRelativePosition, FavoriteProductViewData) -> Unit,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Column {
            // Right swipes are disabled and the first swipe action is empty, so only the second
            // left-swipe action does anything. Its lambda is remembered per onItemSwipe and item,
            // so the container gets the same instance across recompositions.
            SwipeableCardContainer(
                enableRightSwipe = false,
                enableLeftSwipe = true,
                onFirstSwipeAction = {},
                onSecondSwipeAction = remember(onItemSwipe, item) { { onItemSwipe(item) } },
                // A class implementing a composable function type has no composer-taking invoke: called in a lambda.
                content = {
                    SwipeActionsContent(
                        item = item,
                        onRowClick = onItemImpression,
                        index = index,
                        onMinusAction = onMinusClick,
                        onPlusAction = onPlusClick,
                        onProductClick = onProductClick,
                        onChooseAlternativeClick = onChooseAlternativeClick,
                    )()
                },
            )
            // Separator between items, not after the last one.
            if (index < items.lastIndex) {
                // With three items lastIndex is 2, so separators are drawn under indices 0 and 1
                // only, and a single item gets none.
                renderTintedSurface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LocalSpacing.current.horizontalPadding),
                )
            }
        }
    }
}
