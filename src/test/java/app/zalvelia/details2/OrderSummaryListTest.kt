/*
 * Composes OrderSummaryList with hand-built ZalveLiaViewData that differs only in whether the
 * delivery is done, then checks which rows appear and what the callbacks receive. Text is searched
 * in the unmerged semantics tree, so texts inside merged rows are still found.
 */
package app.zalvelia.details2

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.label.text.RawString
import app.label.text.ViewContentDescription
import app.order.viewdata2.DeliveryViewData
import app.order.viewdata2.InvoiceAvailability
import app.order.viewdata2.OrderViewData
import app.order.viewdata2.PaymentRow
import app.order.viewdata2.SettlementsSection
import app.order.viewdata2.ZalveLiaViewData
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import receipt.Item2
import receipt.ReceiptTotalViewData

/** The cost overview's list: a delivered order offers the complaint form and says why its invoice is missing; the order total opens its lines. */
@RunWith(RobolectricTestRunner::class)
class OrderSummaryListTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Resolves string resources by id, so the test looks for whatever text the app defines.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val total = ViewContentDescription(RawString("€ 62,75"), RawString("62 euro 75"))

    /**
     * The invoice is NotAvailable with a title and a reason, and the order has one section row.
     * That gives each test fixed texts to look for.
     */
    private fun viewData(delivered: Boolean) = ZalveLiaViewData(
        orderId = "42",
        delivery = DeliveryViewData(RawString("Di 15 dec"), null, delivered),
        disclaimerHeader = null,
        order = OrderViewData(
            ReceiptTotalViewData(RawString("Jouw bestelling"), ViewContentDescription(RawString(""), RawString("")), total),
            listOf(Item2.SectionRow(RawString("Boodschappen"), RawString("3"), "€ 65,50", RawString("65 euro 50"))),
        ),
        settlement = SettlementsSection.Empty,
        toBePaidPayment = PaymentRow.NotAvailable,
        alreadyPaidPayment = null,
        totalPaidPayment = PaymentRow.NotAvailable,
        disclaimerFooter = null,
        invoice = InvoiceAvailability.NotAvailable(RawString("Factuur"), RawString("Factuur volgt")),
        oblanor = null,
        refundPayment = PaymentRow.NotAvailable,
        refundDisclaimer = RawString(""),
    )

    /**
     * onComplaint defaults to a no-op. Every other callback is a no-op too, including
     * onToggleExpand.
     */
    private fun show(viewData: ZalveLiaViewData, onComplaint: (String) -> Unit = {}) = compose.setContent {
        OrderSummaryList(
            viewData = viewData,
            onDownloadInvoiceClicked = {},
            onComplaintOrderClicked = onComplaint,
            onOblanorFormClicked = { _, _ -> },
            onToggleExpand = { _, _ -> },
        )
    }

    @Test
    fun aDeliveredOrderOffersTheComplaintFormAndExplainsTheMissingInvoice() {
        var complaint: String? = null
        // The lambda records the order id that the complaint action hands over.
        show(viewData(delivered = true)) { complaint = it }

        compose.onNodeWithText("Factuur volgt", useUnmergedTree = true).assertExists()
        // The complaint entry is found by its resource text and clicked. The callback must then
        // receive the orderId, 42.
        compose.onNodeWithText(context.getString(2131952349), useUnmergedTree = true).performClick()
        assertEquals("42", complaint)
    }

    @Test
    fun anOpenOrderHasNoComplaintAndItsTotalOpensItsLines() {
        show(viewData(delivered = false))

        // For an open order neither the complaint entry nor the invoice reason is shown, and the
        // section rows start collapsed.
        compose.onNodeWithText(context.getString(2131952349), useUnmergedTree = true).assertDoesNotExist()
        compose.onNodeWithText("Factuur volgt", useUnmergedTree = true).assertDoesNotExist()
        compose.onNodeWithText("Boodschappen", useUnmergedTree = true).assertDoesNotExist()
        // onToggleExpand does nothing here, so lines appearing after this click show that
        // OrderSummaryList keeps the expanded state itself.
        compose.onNodeWithText("Jouw bestelling", useUnmergedTree = true).performClick()
        compose.onNodeWithText("Boodschappen", useUnmergedTree = true).assertExists()
    }
}
