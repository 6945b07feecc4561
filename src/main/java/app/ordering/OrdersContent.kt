/*
 * Picks the body of the orders screen from OrdersState inside a full-size box. A content state
 * shows the order list, loading shows a centred spinner, error shows an error view with a retry
 * button, and empty shows the empty state with its action button. The list and empty-state
 * callbacks are passed straight through, and onRefresh is used only by the error view's retry
 * button.
 */
package app.ordering

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.order.viewdata.OrderViewType
import app.order.viewdata.OrdersState
import app.ui.components.AppieError
import app.ui.components.LoadingIndicator

@Composable
fun OrdersContent(
  modifier: Modifier,
  viewData: OrdersState,
  onInfoBannerItemClick: () -> Unit,
  onOrderItemClick: (OrderViewType, Long) -> Unit,
  onCreateOrderSuggestionItemClick: () -> Unit,
  onExpandCollapseItemClick: () -> Unit,
  onBannerItemClick: () -> Unit,
  onBannerItemDismissed: () -> Unit,
  onActivateOrderingClick: () -> Unit,
  onStartOrderingClick: () -> Unit,
  onRefresh: () -> Unit
) {
  Box(modifier = modifier.fillMaxSize()) {
    when (val content = viewData) {
      is OrdersState.Content -> {
        OrderList(
          items = content.orders,
          onInfoBannerItemClick = onInfoBannerItemClick,
          onOrderItemClick = onOrderItemClick,
          onCreateOrderSuggestionItemClick = onCreateOrderSuggestionItemClick,
          onExpandCollapseItemClick = onExpandCollapseItemClick,
          onBannerItemClick = onBannerItemClick,
          onBannerItemDismissed = onBannerItemDismissed,
        )
      }
      // Alignment.Center places the indicator in the middle of the box. Align is available here
      // because this code runs inside the Box content.
      OrdersState.Loading -> LoadingIndicator(modifier = Modifier.align(Alignment.Center))
      OrdersState.Error -> AppieError(
        message = stringResource(2131953385),
        title = stringResource(2131953384),
        modifier = Modifier.fillMaxSize(),
        image = painterResource(2131232338),
      ) {
        ErrorBannerContent(onRefresh = onRefresh)
      }
      is OrdersState.Empty -> {
        // The remember call is keyed on both callbacks, so the same ActionHandler is reused across
        // recompositions. It is replaced only when either callback changes.
        val onClick = remember(onActivateOrderingClick, onStartOrderingClick) {
          ActionHandler(onActivateOrderingClick, onStartOrderingClick)
        }
        EmptyState(
          viewData = content.viewData,
          onClick = onClick
        )
      }
    }
  }
}
