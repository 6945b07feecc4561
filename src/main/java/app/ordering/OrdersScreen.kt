/*
 * Builds the top-level orders screen. AppScaffold shows ScaffoldContent's top bar with the back
 * button, and its body is OrdersContent for the current OrdersState. onNavigateUp goes only to the
 * top bar, and every other callback is forwarded unchanged to OrdersContent.
 */
package app.ordering

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.order.viewdata.OrderViewType
import app.order.viewdata.OrdersState
import app.ui.components.AppScaffold

@Composable
fun OrdersScreen(
  viewData: OrdersState,
  onActivateOrderingClick: () -> Unit,
  onNavigateUp: () -> Unit,
  onBannerItemClick: () -> Unit,
  onBannerItemDismissed: () -> Unit,
  onCreateOrderSuggestionItemClick: () -> Unit,
  onExpandCollapseItemClick: () -> Unit,
  onInfoBannerItemClick: () -> Unit,
  onOrderItemClick: (OrderViewType, Long) -> Unit,
  onRefresh: () -> Unit,
  onStartOrderingClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  AppScaffold(
    topBar = { ScaffoldContent(onNavigateUp = onNavigateUp) },
  ) {
    // The modifier goes to OrdersContent rather than the scaffold, so it shapes the body box that
    // OrdersContent fills to full size.
    OrdersContent(
      modifier = modifier,
      viewData = viewData,
      onInfoBannerItemClick = onInfoBannerItemClick,
      onOrderItemClick = onOrderItemClick,
      onCreateOrderSuggestionItemClick = onCreateOrderSuggestionItemClick,
      onExpandCollapseItemClick = onExpandCollapseItemClick,
      onBannerItemClick = onBannerItemClick,
      onBannerItemDismissed = onBannerItemDismissed,
      onActivateOrderingClick = onActivateOrderingClick,
      onStartOrderingClick = onStartOrderingClick,
      onRefresh = onRefresh
    )
  }
}
