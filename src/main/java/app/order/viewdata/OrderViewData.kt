package app.order.viewdata

import androidx.compose.runtime.Composable
import app.label.text.UiText
import theme.OrderColors

/**
 * ViewData for an order.
 *
 * @param icon Icon of the order.
 * @param title Title of the order.
 * @param subTitle Subtitle text and its color.
 * @param orderId The ID of the order.
 */
data class OrderViewData(
    val icon: @Composable () -> OrderColors,
    val title: UiText,
    val subTitle: SubTitleViewData,
    val orderId: Long,
    val type: OrderViewType,
)
