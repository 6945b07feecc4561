/*
 * Turns each order hub item into its widget inside a lazy list scope, choosing the widget by the
 * item's subtype and passing it the matching callback. OrderList calls this from its LazyColumn
 * body.
 */
package app.ordering

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.compose.actions2.Banner
import app.compose.actions2.ExpandToggle
import app.compose.actions2.OrderCard
import app.compose.actions2.PlainText
import app.compose.actions2.showButton
import app.compose.actions2.showBanner
import myorders.overview.OrderHubItem
import app.label.text.ResourceString
import app.order.viewdata.OrderViewType

internal fun LazyListScope.OrdersLazyListContent(
  items: List<OrderHubItem>,
  onOrderItemClick: (OrderViewType, orderId: Long) -> Unit,
  onExpandCollapseItemClick: () -> Unit,
  onCreateOrderSuggestionItemClick: () -> Unit,
  onInfoBannerItemClick: () -> Unit,
  onBannerItemClick: () -> Unit,
  onBannerItemDismissed: () -> Unit,
) {
  // Adds one lazy row per entry, in list order; with no key supplied, rows are identified by their
  // position.
  items(items) { item ->
    when (item) {
      is OrderHubItem.OrderItem -> {
        OrderCard(
          viewData = item.viewData,
          onClick = onOrderItemClick
        )
      }
      is OrderHubItem.ExpandCollapseItem -> {
        // expanded is the inverse of isCollapsed, so a collapsed item draws the toggle in its
        // unexpanded state.
        ExpandToggle(
          onClick = onExpandCollapseItemClick,
          expanded = !item.isCollapsed,
        )
      }
      is OrderHubItem.SectionItem -> {
        // viewData must be a ResourceString here, and any other type fails the cast while
        // composing; the two banner branches below carry the same requirement.
        PlainText(
          text = item.viewData as ResourceString
        )
      }
      is OrderHubItem.CreateOrderSuggestionItem -> {
        showButton(
          item.viewData,
          onCreateOrderSuggestionItemClick
        )
      }
      is OrderHubItem.InfoBannerItem -> {
        Banner(
          viewData = item.viewData as ResourceString,
          onBannerClick = onInfoBannerItemClick
        )
      }
      is OrderHubItem.PremiumBannerItem -> {
        // The premium banner is the only item kind given two callbacks, one for a click and one
        // for dismissal.
        showBanner(item.viewData as ResourceString, onBannerItemClick, onBannerItemDismissed)
      }
    }
  }
}
