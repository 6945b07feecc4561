package app.checkout.overview

import app.checkout.payment.PaymentMethodType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The checkout's confirm button text: CMS copy where the bundle has it, else the bundled string. */
@RunWith(RobolectricTestRunner::class)
class ConfirmButtonTextResolverTest {
    private val resources = RuntimeEnvironment.getApplication().resources

    private fun text(type: PaymentMethodType, popMail: Boolean, cms: Map<String, String>) =
        ConfirmButtonTextResolver.resolveConfirmButtonText(type, popMail, cms).resolve(resources)

    @Test
    fun cmsCopyWinsOverTheBundledStringForItsPaymentType() {
        val cms = mapOf("confirm-button-copy-invoice" to "Pay later", "confirm-button-copy-pin" to "Pay at the door")

        assertEquals("Pay later", text(PaymentMethodType.INVOICE, popMail = false, cms = cms))
        assertEquals("Pay at the door", text(PaymentMethodType.PIN, popMail = false, cms = cms))
        // an empty CMS value still replaces the bundled string
        assertEquals("", text(PaymentMethodType.DIRECT_DEBIT, popMail = false, cms = mapOf("confirm-button-copy-direct-debit" to "")))
    }

    @Test
    fun pinReadsThePickupKeyAndStringWhenPopMailIsOn() {
        val cms = mapOf("confirm-button-copy-pin" to "Pay at the door")

        // the delivery key is not read for pickup: the pickup string is shown
        assertEquals(resources.getString(2131953610), text(PaymentMethodType.PIN, popMail = true, cms = cms))
        assertEquals("Pay at the pickup point", text(PaymentMethodType.PIN, popMail = true, cms = mapOf("confirm-button-copy-pin-pup" to "Pay at the pickup point")))
        assertEquals(resources.getString(2131953608), text(PaymentMethodType.PIN, popMail = false, cms = emptyMap()))
    }
}
