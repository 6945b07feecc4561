/*
 * Shows the orders in a LazyColumn whose content is an OrdersLazyListContent built from the items
 * and the click callbacks, so rows are composed only as the column needs them.
 */
package app.ordering

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun OrderList(
  items: List<OrderListItem>,
  onInfoBannerItemClick: () -> Unit,
  onOrderItemClick: (OrderListItemId, Long) -> Unit,
  onCreateOrderSuggestionItemClick: () -> Unit,
  onExpandCollapseItemClick: () -> Unit,
  onBannerItemClick: () -> Unit,
  onBannerItemDismissed: () -> Unit,
  modifier: Modifier = Modifier
) {
  LazyColumn(
    modifier = modifier,
    content = OrdersLazyListContent(
      orders = items,
      itemRenderer = onOrderItemClick,
      onRetry = onBannerItemClick,
      onDismiss = onBannerItemDismissed,
      onCreateOrderSuggestion = onCreateOrderSuggestionItemClick,
      onExpandCollapse = onExpandCollapseItemClick,
      onInfoBannerItemClick = onInfoBannerItemClick
    )
  )
}
