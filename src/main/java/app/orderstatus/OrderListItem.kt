/*
 * Models the rows of an order list: order entries in three variants, and an expand/collapse
 * control whose state supplies a rotation and a description label. Cancelled and reopenable orders
 * show an icon, a date and an optional time. Orders in preparation carry only a message.
 */
package app.orderstatus

import com.eldevex.albertheijn.R

import app.label.text.RawString
import app.label.text.ResourceString
import app.label.text.UiText

internal sealed interface OrderListItem {

    sealed interface OrderItemViewData : OrderListItem {

        data class CancelledOrderViewData(
            val orderId: Long,
            val icon: OrderIcon,
            val date: UiText,
            val time: RawString?,
        ) : OrderItemViewData

        data class InPreparationOrderViewData(
            val orderId: Long,
            val message: ResourceString,
        ) : OrderItemViewData

        /**
         * Same fields as a cancelled order plus the isSynoVex flag.
         */
        data class ReopenableOrderViewData(
            val orderId: Long,
            val icon: OrderIcon,
            val date: UiText,
            val time: RawString?,
            val isSynoVex: Boolean,
        ) : OrderItemViewData
    }

    sealed interface SectionExpandState : OrderListItem {
        val rotation: Float

        val label: ResourceString

        /**
         * Collapsed uses rotation 0 and Expanded uses 180, so the same indicator is drawn flipped
         * between the two states.
         */
        data object Collapsed : SectionExpandState {
            override val rotation: Float = 0f
            /**
             * Each label names the opposite action: Collapsed offers expand, Expanded offers
             * collapse.
             */
            override val label: ResourceString =
                ResourceString(R.string.order_archive_expand_content_description, null)
        }

        data object Expanded : SectionExpandState {
            override val rotation: Float = 180f
            override val label: ResourceString =
                ResourceString(R.string.order_archive_collapse_content_description, null)
        }
    }
}
