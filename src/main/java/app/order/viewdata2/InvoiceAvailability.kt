/*
 * Models whether an invoice can be offered. Available carries an invoice id, and NotAvailable
 * carries a label and an explanatory message.
 */
package app.order.viewdata2

import com.eldevex.albertheijn.R
import app.label.text.ResourceString
import app.label.text.UiText

internal sealed class InvoiceAvailability {
    abstract val label: UiText

    /**
     * Label defaults to the order invoice string resource, so only invoiceId must be supplied.
     */
    data class Available(
        override val label: UiText = ResourceString(R.string.order_invoice_label),
        val invoiceId: String
    ) : InvoiceAvailability()

    data class NotAvailable(
        override val label: UiText,
        val informationMessage: UiText
    ) : InvoiceAvailability()
}
