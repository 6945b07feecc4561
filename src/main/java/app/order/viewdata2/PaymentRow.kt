/*
 * A payment row is either a titled price line or the NotAvailable object, so fields stay non-null.
 */
package app.order.viewdata2

import app.label.text.UiText
import app.label.text.ViewContentDescription

internal sealed interface PaymentRow {
    data class SingleLine(
        val title: UiText,
        val price: ViewContentDescription
    ) : PaymentRow

    data object NotAvailable : PaymentRow
}
