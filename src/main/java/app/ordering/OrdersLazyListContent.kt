/*
 * Supplies the content of the orders LazyColumn as a function object. Invoking it on a
 * LazyListScope adds one lazy item per order, and OrderListItems draws each item from its index,
 * the full list and all the callbacks.
 */
package app.ordering

import androidx.compose.foundation.lazy.LazyListScope
import app.ordering.OrderListItems

class OrdersLazyListContent(
  private val orders : List<OrderListItem>,
  private val itemRenderer : ((OrderListItemId, Long) -> Unit),
  private val onRetry: () -> Unit,
  private val onDismiss: () -> Unit,
  private val onCreateOrderSuggestion: () -> Unit,
  private val onExpandCollapse: () -> Unit,
  private val onInfoBannerItemClick: () -> Unit,
) : (LazyListScope) -> Unit {

  override fun invoke(lazyListScope: LazyListScope) {
    // The properties are copied into locals so that the item lambda captures these values instead
    // of the whole instance.
    val orders = this@OrdersLazyListContent.orders
    val sizeOfList = orders.size
    val itemRenderer = this@OrdersLazyListContent.itemRenderer
    val onRetry = this@OrdersLazyListContent.onRetry
    val onDismiss = this@OrdersLazyListContent.onDismiss
    val onCreateOrderSuggestion = this@OrdersLazyListContent.onCreateOrderSuggestion
    val onExpandCollapse = this@OrdersLazyListContent.onExpandCollapse
    val onInfoBannerItemClick = this@OrdersLazyListContent.onInfoBannerItemClick
    // An empty order list adds no items.
    lazyListScope.items(count = sizeOfList) { index ->
      OrderListItems(
        index = index,
        items = orders,
        itemRenderer = itemRenderer,
        onRetry = onRetry,
        onDismiss = onDismiss,
        onCreateOrderSuggestion = onCreateOrderSuggestion,
        onExpandCollapse = onExpandCollapse,
        onInfoBannerItemClick = onInfoBannerItemClick
      )
    }
  }

}
