/*
 * Fills a lazy list in a fixed order: a title item, then one row per card or a single header item
 * when there are none, then an item for connecting a new card. As a Function1 over LazyListScope,
 * it can be passed where a LazyListScope receiver lambda is expected.
 */
package app.ui.components3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import app.cards.CardsAvailable
import app.cards.SelectableCardViewData

internal class LazyListContent(
    private val state: CardsAvailable,
    private val onRetry: () -> Unit,
    private val onItemClick: (SelectableCardViewData) -> Unit,
    private val onDelete: (SelectableCardViewData) -> Unit,
    private val modifier: Modifier,
    private val onBack: () -> Unit,
    private val onAddClick: () -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            ConnectedCardTitleItem(
                state = state,
                onRetry = onRetry
            )
        }

        // With no cards, the header takes the place of the card rows, so the list still holds
        // three items: title, header and connect item.
        if (state.items.isEmpty()) {
            scope.item(
                content = ItemContents.itemContent
            )
        } else {
            scope.items(state.items) { item ->
                ConnectedCardsItemContent(
                    item,
                    state,
                    onItemClick,
                    onDelete,
                    modifier
                )
            }
        }
        scope.item {
            ConnectNewCardItem(
                modifier = modifier,
                onBack = onBack,
                state = state,
                onAddClick = onAddClick
            )
        }
    }
}
