/*
 * Shows the order hub items in a scrolling lazy column with horizontal content padding. The caller
 * supplies the ready-made item list and one callback for each clickable kind of item.
 * OrdersLazyListContent builds the rows, so this composable only owns the scroll container, its
 * state and its padding.
 */
package app.ordering

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.android.gms.internal.pal.C7_2
import myorders.overview.OrderHubItem
import app.order.viewdata.OrderViewType

/**
 * The scroll state defaults to one remembered in this composition. Pass a hoisted LazyListState to
 * keep or drive the scroll position from outside.
 */
@Composable
internal fun OrderList(
  items: List<OrderHubItem>,
  onInfoBannerItemClick: () -> Unit,
  onOrderItemClick: (OrderViewType, orderId: Long) -> Unit,
  onCreateOrderSuggestionItemClick: () -> Unit,
  onExpandCollapseItemClick: () -> Unit,
  onBannerItemClick: () -> Unit,
  onBannerItemDismissed: () -> Unit,
  modifier: Modifier = Modifier,
  state: LazyListState = rememberLazyListState(),
) {
  LazyColumn(
    modifier = modifier,
    state = state,
    contentPadding = PaddingValues(horizontal = C7_2.a())
  ) {
    OrdersLazyListContent(
      items = items,
      onOrderItemClick = onOrderItemClick,
      onExpandCollapseItemClick = onExpandCollapseItemClick,
      onCreateOrderSuggestionItemClick = onCreateOrderSuggestionItemClick,
      onInfoBannerItemClick = onInfoBannerItemClick,
      onBannerItemClick = onBannerItemClick,
      onBannerItemDismissed = onBannerItemDismissed,
    )
  }
}
