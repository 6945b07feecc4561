/*
 * Models the order hub's items as a closed set, so a when over them can be exhaustive; most items
 * wrap ready-made text or view data, while the expand/collapse item only carries whether it is
 * collapsed.
 */
package myorders.overview

import app.label.text.UiText
import app.order.viewdata.MessageWithButtonViewData
import app.order.viewdata.OrderViewData

sealed interface OrderHubItem {
    data class SectionItem(
        val viewData: UiText
    ) : OrderHubItem

    data class PremiumBannerItem(
        val viewData: UiText
    ) : OrderHubItem

    data class CreateOrderSuggestionItem(
        val viewData: MessageWithButtonViewData
    ) : OrderHubItem

    data class ExpandCollapseItem(
        val isCollapsed: Boolean
    ) : OrderHubItem

    data class OrderItem(
        val viewData: OrderViewData
    ) : OrderHubItem

    data class InfoBannerItem(
        val viewData: UiText
    ) : OrderHubItem
}
