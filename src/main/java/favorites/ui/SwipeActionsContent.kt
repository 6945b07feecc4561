/*
 * Builds a BasketProductCardLayout for one favorite, turning each callback that takes a position
 * and an item into a lambda bound to this row's index and item. Impressions are keyed by the
 * model's listItemId.
 */
package favorites.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.basket.ui.BasketProductCardLayout
import app.swipe.ItemRelativePosition
import app.util5.impression
import sharedlist.viewdata.FavoriteProductViewData

class SwipeActionsContent(
    private val item: FavoriteProductViewData,
    private val onRowClick: (ItemRelativePosition, FavoriteProductViewData) -> Unit,
    private val index: Int,
    private val onMinusAction: (ItemRelativePosition, FavoriteProductViewData) -> Unit,
    private val onPlusAction: (ItemRelativePosition, FavoriteProductViewData) -> Unit,
    private val onProductClick: (ItemRelativePosition, FavoriteProductViewData) -> Unit,
    private val onChooseAlternativeClick: (ItemRelativePosition, FavoriteProductViewData) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Each lambda is remembered with its callback, index and item as keys, so the layout gets
        // the same instances until one of them changes. For example, once the row moves from index
        // 2 to 3, new lambdas report ItemRelativePosition(3). The minus lambda takes one argument
        // and drops it, so only the index and item reach onMinusAction.
        BasketProductCardLayout(
            modifier = Modifier.impression(
                key = item.originalModel.listItemId,
                onImpression = remember(onRowClick, index, item) {
                    { onRowClick(ItemRelativePosition(index), item) }
                },
            ),
            viewData = item.viewData,
            remember(onMinusAction, index, item) {
                { _ -> onMinusAction(ItemRelativePosition(index), item) }
            },
            remember(onPlusAction, index, item) {
                { onPlusAction(ItemRelativePosition(index), item) }
            },
            remember(onProductClick, index, item) {
                { onProductClick(ItemRelativePosition(index), item) }
            },
            remember(onChooseAlternativeClick, index, item) {
                { onChooseAlternativeClick(ItemRelativePosition(index), item) }
            },
            remember(onChooseAlternativeClick, index, item) {
                { onChooseAlternativeClick(ItemRelativePosition(index), item) }
            },
            // The last action does nothing for favorites.
            remember { {} },
        )
    }
}
