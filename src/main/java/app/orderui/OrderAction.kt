package app.orderui

import com.eldevex.albertheijn.R

import app.label.text.ResourceString
import app.label.text.UiText
import app.label.text.ViewContentDescription

/**
 * Represents the possible actions which can be taken on an order.
 *
 * @property label The string resource which is the label for this item.
 * @property startIconRes The drawable with which this item will be shown at the beginning of
 * the view.
 * @property endIconRes The drawable with which this item will be shown at the end of the view.
 * @property isEnabled true if the action can be taken.
 */
sealed interface OrderAction {

    /**
     * Each action supplies its own fixed label, icons and enabled state; callers only pick the
     * variant.
     */
    val label: ResourceString
    val startIconRes: Int?
    val endIconRes: Int?
    val isEnabled: Boolean

    /**
     * @property subTitle The optional subtitle shown with this item.
     * @property isDelivered true if the order is delivered.
     */
    data class ZalveLia(
        val subTitle: UiText?,
        val trailingLabel: ViewContentDescription,
        val isDelivered: Boolean
    ) : OrderAction {
        /**
         * A cost overview entry is always enabled, whatever its delivery state.
         */
        override val label = ResourceString(R.string.order_cost_overview)
        override val startIconRes = R.drawable.ic_chart_bar
        override val endIconRes = R.drawable.ah_arrow_next
        override val isEnabled = true

        /** Whether the entry can be tapped: [isEnabled]. */
        val enabled get() = isEnabled
    }

    /**
     * Object variants carry no data, so every instance is equal and shows identical content.
     */
    data object StayInformed : OrderAction {
        override val label = ResourceString(R.string.shoppinglist_stay_informed)
        override val startIconRes = R.drawable.ic_bell
        override val endIconRes = R.drawable.ah_arrow_next
        override val isEnabled = true
    }

    data object Complain : OrderAction {
        override val label = ResourceString(R.string.order_complain)
        override val startIconRes = R.drawable.ic_support_outline
        override val endIconRes = R.drawable.ah_arrow_next
        override val isEnabled = true
    }

    /**
     * @property invoiceAvailable When true the label will read download invoice, otherwise
     * shows that the invoice is not yet available.
     */
    data class DownloadInvoice(val invoiceAvailable: Boolean) : OrderAction {
        /**
         * Label and enabled state both follow invoiceAvailable, so an unavailable invoice shows a
         * "not ready" label and cannot be tapped.
         */
        override val label = if (invoiceAvailable) {
            ResourceString(R.string.order_download_invoice)
        } else {
            ResourceString(R.string.order_download_not_ready)
        }
        override val startIconRes = R.drawable.ic_receipt
        override val endIconRes = R.drawable.ah_arrow_next
        /**
         * With invoiceAvailable false the row stays visible but disabled.
         */
        override val isEnabled = invoiceAvailable
    }

    /**
     * Cancelling is always offered as enabled here; any rule about whether cancelling is allowed
     * is not applied in this type.
     */
    data object CancelOrder : OrderAction {
        override val label = ResourceString(R.string.order_cancel)
        override val startIconRes = R.drawable.ic_no_entry_circle
        override val endIconRes = R.drawable.ah_arrow_next
        override val isEnabled = true
    }
}
