package app.zalvelia.details2

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.label.text.RawString
import app.label.text.ViewContentDescription
import app.order.viewdata2.DeliveryViewData
import app.order.viewdata2.InvoiceAvailability
import app.order.viewdata2.OblanorViewData
import app.order.viewdata2.OrderViewData
import app.order.viewdata2.PaymentRow
import app.order.viewdata2.SettlementsSection
import app.order.viewdata2.ZalveLiaViewData
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import receipt.ReceiptTotalViewData

/** The cost overview's rows: the delivery header, the invoice button and the feedback-form button. */
@RunWith(RobolectricTestRunner::class)
class ZalveLiaRowsTest {
    @get:Rule
    val compose = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun viewData(completed: Boolean, invoice: InvoiceAvailability) = ZalveLiaViewData(
        orderId = "42",
        delivery = DeliveryViewData(RawString("Di 15 dec"), RawString("iDEAL"), completed),
        disclaimerHeader = null,
        order = OrderViewData(ReceiptTotalViewData(RawString("Bestelling"), none, none), emptyList()),
        settlement = SettlementsSection.Empty,
        toBePaidPayment = PaymentRow.NotAvailable,
        alreadyPaidPayment = null,
        totalPaidPayment = PaymentRow.NotAvailable,
        disclaimerFooter = null,
        invoice = invoice,
        oblanor = OblanorViewData("form-7"),
        refundPayment = PaymentRow.NotAvailable,
        refundDisclaimer = RawString(""),
    )

    @Test
    fun theDeliveryHeaderMarksOnlyACompletedDelivery() {
        val done = context.getString(R.string.ui_cta_faq)
        compose.setContent {
            LazyColumn {
                item { SectionHeaderItem(viewData(false, InvoiceAvailability.Available(invoiceId = "INV-7")))(this) }
            }
        }
        compose.onNodeWithText("Di 15 dec", useUnmergedTree = true).assertExists()
        compose.onNodeWithText("iDEAL", useUnmergedTree = true).assertExists()
        compose.onNodeWithContentDescription(done, useUnmergedTree = true).assertDoesNotExist()
    }

    @Test
    fun theInvoiceButtonIsOffWithoutAnInvoiceAndTheFormButtonSendsFormAndOrder() {
        val notAvailable = InvoiceAvailability.NotAvailable(RawString("Factuur"), RawString("Nog niet"))
        var form: Pair<String, String>? = null
        val data = viewData(true, notAvailable)
        compose.setContent {
            LazyColumn {
                item { SwitchItem(data) { }(this) }
                item { ConfirmItem({ id, order -> form = id to order }, data.oblanor!!, data)(this) }
            }
        }
        compose.onNodeWithText("Factuur", useUnmergedTree = true).assertExists()
        compose.onNodeWithContentDescription("Factuur").assertIsNotEnabled()
        compose.onNodeWithContentDescription(context.getString(R.string.confirm_item_text)).performClick()
        assertEquals("form-7" to "42", form)
    }

    private companion object {
        val none = ViewContentDescription(RawString(""), RawString(""))
    }
}
