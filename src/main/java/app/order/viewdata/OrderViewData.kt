package app.order.viewdata

import androidx.compose.runtime.Composable
import app.icon.IconContent
import app.label.text.UiText

/**
 * ViewData for an order.
 *
 * @param icon Icon of the order.
 * @param title Title of the order.
 * @param subTitle Subtitle text and its color.
 * @param orderId The ID of the order.
 */
data class OrderViewData(
    val icon: @Composable () -> IconContent,
    val title: UiText,
    val subTitle: SubTitleViewData,
    val orderId: Long,
    val type: OrderType,
)
