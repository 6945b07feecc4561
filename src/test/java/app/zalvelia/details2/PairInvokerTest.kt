/*
 * Calls PairInvoker directly, without composing anything, and records the pair its callback
 * receives.
 */
package app.zalvelia.details2

import app.label.text.RawString
import app.label.text.ViewContentDescription
import app.order.viewdata2.DeliveryViewData
import app.order.viewdata2.InvoiceAvailability
import app.order.viewdata2.OblanorViewData
import app.order.viewdata2.OrderViewData
import app.order.viewdata2.PaymentRow
import app.order.viewdata2.SettlementsSection
import app.order.viewdata2.ZalveLiaViewData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import receipt.ReceiptTotalViewData

/** The feedback-form click names the form and the order it is about. */
@RunWith(RobolectricTestRunner::class)
class PairInvokerTest {

    @Test
    fun theClickHandsOverTheFormIdAndTheOrderId() {
        val none = ViewContentDescription(RawString(""), RawString(""))
        // Positional arguments in the same order as the named ones in the other tests. The oblanor
        // slot here is null.
        val order = ZalveLiaViewData(
            "42", DeliveryViewData(RawString("Di 15 dec"), RawString("iDEAL"), true), null,
            OrderViewData(ReceiptTotalViewData(RawString("Bestelling"), none, none), emptyList()), SettlementsSection.Empty,
            PaymentRow.NotAvailable, null, PaymentRow.NotAvailable, null, InvoiceAvailability.Available(invoiceId = "INV-7"), null,
            PaymentRow.NotAvailable, RawString(""),
        )
        val opened = mutableListOf<Pair<String, String>>()

        // So the form id can only come from the OblanorViewData passed in, and the order id from
        // the view data: form-7 and 42.
        PairInvoker({ form: String, orderId: String -> opened += form to orderId }, OblanorViewData("form-7"), order).invoke()

        assertEquals(listOf("form-7" to "42"), opened)
    }
}
