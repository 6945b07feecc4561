/*
 * Each test builds a StringDispatch from a kind number, a target and a payload, calls invoke once,
 * and checks what the target recorded. Kind 0 reads its text from a Compose mutable state. Kind 1
 * reads the id from a ZalveLiaViewData. The barcode kind goes through a ScanResultDispatcher on
 * the main looper, which is why the Robolectric runner is used.
 */
package app.checkout

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import app.bridevel.ScanResultDispatcher
import app.label.text.RawString
import app.label.text.ViewContentDescription
import app.order.viewdata2.DeliveryViewData
import app.order.viewdata2.InvoiceAvailability
import app.order.viewdata2.OrderViewData
import app.order.viewdata2.PaymentRow
import app.order.viewdata2.SettlementsSection
import app.order.viewdata2.ZalveLiaViewData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import receipt.ReceiptTotalViewData

/** Kind 0 forwards the field's text, kind 1 the order's id, any other kind a barcode to the scanner's listener. */
@RunWith(RobolectricTestRunner::class)
class StringDispatchTest {

    @Test
    fun theFieldsTextAndTheOrdersIdAreForwarded() {
        // An empty content description, reused for both description slots of the receipt total.
        // Kind 1 only reads the order's first argument, "42".
        val none = ViewContentDescription(RawString(""), RawString(""))
        val order = ZalveLiaViewData(
            "42", DeliveryViewData(RawString("Di 15 dec"), RawString("iDEAL"), true), null,
            OrderViewData(ReceiptTotalViewData(RawString("Bestelling"), none, none), emptyList()), SettlementsSection.Empty,
            PaymentRow.NotAvailable, null, PaymentRow.NotAvailable, null, InvoiceAvailability.Available(invoiceId = "INV-7"), null,
            PaymentRow.NotAvailable, RawString(""),
        )
        val received = mutableListOf<String>()
        // Kind 0 forwards the state's current value, "1234AB", not the state object itself.
        StringDispatch(0, { text: String -> received += text }, mutableStateOf("1234AB")).invoke()
        StringDispatch(1, { id: String -> received += id }, order).invoke()
        // The list's order shows that both dispatches reached their targets in call order, before
        // invoke returned.
        assertEquals(listOf("1234AB", "42"), received)
    }

    @Test
    fun aBarcodeReachesTheListenerAndGoesUndeliveredWithoutOne() {
        val dispatcher = ScanResultDispatcher(Handler(Looper.getMainLooper()))
        // No listener is set yet, so invoke returns null and the barcode is not delivered
        // anywhere.
        assertNull(StringDispatch(2, dispatcher, "8710400000000").invoke())

        val scanned = mutableListOf<String>()
        dispatcher.listener = ScanResultDispatcher.Listener { scanned += it }
        // Once a listener is set, the same call returns Unit. The test expects the barcode in the
        // listener before it checks, without idling the looper.
        assertEquals(Unit, StringDispatch(2, dispatcher, "8710400000000").invoke())
        assertEquals(listOf("8710400000000"), scanned)
    }
}
