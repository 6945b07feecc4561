/*
 * Binds OrderModel rows in the orders overview: each row shows an icon for the fulfillment type,
 * the delivery date as a weekday, day and month title, and a status subtitle. The subtitle text
 * comes from a first-match chain over status, tokenization and track-and-trace text, while its
 * color depends on which OrderModel subclass wraps the order. Diffing treats rows as the same item
 * when both the class and the order are equal, and as unchanged when the order ids match.
 */
package nl.ah.appie.myorders.overview

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import fl0.DelegateViewHolder.BaseBoundViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.eldevex.albertheijn.R
import dates.CalendarHelper
import java.time.format.DateTimeFormatter
import ordermodel.FulfillmentType
import ordermodel.OrderStatus
import ordersbinding.OrderItemBinding
import overviewmodel.OrderModel
import textutil.TextCapitalizer
import tokenization.requiresTokenization

class OrderModelAdapterDelegate :
    AdapterDelegate<OrderModel, DelegateViewHolder>(OrderModel::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder =
        OrderViewHolder(
            OrderItemBinding
                .inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
        )

    override fun areItemsTheSame(
        oldItem: OrderModel,
        newItem: OrderModel
    ): Boolean {
        // Both the subclass and the full order must match, so a change of subclass makes the
        // adapter treat the row as a new item.
        return oldItem.javaClass == newItem.javaClass && oldItem.order == newItem.order
    }

    override fun areContentsTheSame(
        oldItem: OrderModel,
        newItem: OrderModel
    ): Boolean =
        oldItem.order.id == newItem.order.id

    class OrderViewHolder(
        private val binding: OrderItemBinding
    ) : BaseBoundViewHolder<OrderModel>(binding.root) {

        /**
         * Resolves a string resource id against the row's context, which keeps the subtitle
         * branches short.
         */
        fun Int.asString(): String = itemView.context.getString(this)

        override fun bind(item: OrderModel) {
            val order = item.order

            binding.orderIcon.setImageDrawable(
                AppCompatResources.getDrawable(
                    itemView.context,
                    when (order.fulfillmentType) {
                        // Any type other than PICKUP gets the ic_order_hd icon.
                        FulfillmentType.PICKUP -> R.drawable.ic_order_pup
                        else -> R.drawable.ic_order_hd
                    },
                )
            )

            binding.orderTitle.text = TextCapitalizer.capitalize(
                DateTimeFormatter.ofPattern("EEEE d MMMM", CalendarHelper.preferredLocale)
                    .format(order.deliveryDate)
            )

            // Branches are checked in order: cancelled wins over everything, a delivered pickup
            // order reads as picked up rather than delivered, and tokenization is only checked for
            // orders that are neither cancelled nor delivered.
            binding.orderSubtitle.text = when {
                order.status == OrderStatus.CANCELLED -> R.string.order_state_canceled.asString()
                order.status == OrderStatus.DELIVERED && order.fulfillmentType == FulfillmentType.PICKUP -> R.string.order_state_picked_up.asString()
                order.status == OrderStatus.DELIVERED -> R.string.order_state_delivered.asString()
                order.requiresTokenization() -> R.string.debit_card_tokenization_authorize_order.asString()
                else -> {
                    if (order.authorization == null) {
                        order.status.validate()
                    }
                    // Uses a generic fallback string when lorveZoText is null.
                    order.lorveZoText
                        ?: R.string.no_track_and_trace_text_fallback.asString()
                }
            }
            binding.orderSubtitle.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    when (item::class) {
                        OrderModel.Accent::class -> R.color.blueberry_accent_ah
                        OrderModel.Positive::class -> R.color.blueberry_accent_positive
                        OrderModel.Destruction::class -> R.color.blueberry_accent_destruction
                        else -> R.color.blueberry_foreground_primary
                    }
                )
            )
        }
    }
}
