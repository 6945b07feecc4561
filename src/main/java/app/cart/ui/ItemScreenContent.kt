/*
 * Renders one product card as a full-width ListItem row and binds each row action to a small
 * callback object that captures the delegate, the row position and the item.
 */
package app.cart.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.basket.ui.ListItem
import app.catalog2.ActionDispatcher
import app.compose.actions.PairedInvocation
import app.model.basket.LargeProductCardViewData
import app.swipe.ItemRelativePosition

// Full-width list row; every callback is kept across recompositions for the same inputs.
@Composable
fun ProductListItem(
  viewModel: ProductCarouselDelegate,
  item: LargeProductCardViewData,
  position: ItemRelativePosition,
) {
  // Every remember is keyed on the same three inputs, so a new delegate, position or item rebuilds
  // all eight callbacks together; onViewMagsClick uses ListItemsBuilder kind 0, which ignores its
  // argument and calls the delegate's onViewMagsClick with this position and item.
  ListItem(
    modifier = Modifier.fillMaxWidth(),
    item = item,
    onToggle = remember(viewModel, position, item) { KindedItemPositionAction(viewModel, position, item, 0) },
    onPlus = remember(viewModel, position, item) { KindedItemPositionPlusAction(viewModel, position, item, 0) },
    onConfirm = remember(viewModel, position, item) { OwnerItemConfirmAction(viewModel, item, position) },
    onSwipe = remember(viewModel, position, item) { OwnerItemSwipeAction(viewModel, item, position) },
    onMinus = remember(viewModel, position, item) { ActionDispatcher(viewModel, 1, position, item) },
    onViewMagsClick = remember(viewModel, position, item) { ListItemsBuilder(viewModel, 0, position, item) },
    onEdit = remember(viewModel, position, item) { OwnerItemEditAction(viewModel, item, position) },
    onDelete = remember(viewModel, position, item) { PairedInvocation(viewModel, 1, position, item) },
  )
}
