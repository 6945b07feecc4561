/*
 * Calls IdealOutageMapper.mapIdealOutage with iDEAL issuer 7 chosen, an option list whose one
 * issuer's status varies, and a map of CMS texts.
 */
package order.checkout.usecases

import app.checkout.payment.PaymentOption
import app.label.text.RawString
import app.label.text.ResourceString
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import payment.model.PaymentMethod
import payment.model.PaymentOptionModel
import payment.model.PaymentOption as Issuer

/** A disrupted iDEAL issuer gives an outage message (CMS text first, the resource as fallback); a stable one none. */
class IdealOutageMapperTest {

    /**
     * One iDEAL option holding one issuer, id "7" and named "Bank", which matches the chosen
     * IDeal(7).
     */
    private fun options(status: Issuer.Status) = listOf(
        PaymentOptionModel(PaymentMethod.IDEAL, null, listOf(Issuer("7", null, "Bank", "", false, status))),
    )

    @Test
    fun disruptedIssuerGivesTheOutageMessage() {
        val message = IdealOutageMapper.mapIdealOutage(
            PaymentOption.IDeal(7), options(Issuer.Status.DISRUPTED), mapOf("ideal-outage-message-title" to "ISSUER_NAME is down"),
        )!!

        // ISSUER_NAME in the CMS title is replaced by the issuer's name, giving "Bank is down".
        assertEquals(RawString("Bank is down"), message.title)
        // The body is the outage string resource with the issuer name as its one argument.
        assertEquals(ResourceString(R.string.checkout_ideal_outage_message, listOf("Bank")), message.body)
        // A stable issuer gives null even when no CMS texts are given.
        assertNull(IdealOutageMapper.mapIdealOutage(PaymentOption.IDeal(7), options(Issuer.Status.STABLE), emptyMap()))
    }
}
