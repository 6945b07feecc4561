/*
 * Builds an outage message for an iDEAL payment whose chosen issuer is not STABLE, and returns
 * null in every other case. The iDEAL option is found in the option list, and its issuer is
 * matched by id.
 */
package order.checkout.usecases

import app.checkout.payment.PaymentMessage
import app.checkout.payment.PaymentOption
import app.label.text.RawString
import app.label.text.ResourceString
import app.payment2.findIdeal
import com.eldevex.albertheijn.R.string

internal object IdealOutageMapper {
    @JvmStatic
    fun mapIdealOutage(
        paymentMethod: app.checkout.payment.PaymentOption,
        paymentOptions: List<payment.model.PaymentOptionModel>,
        cmsBundle: Map<String, String>,
    ): app.checkout.payment.PaymentMessage? {
        // Any other payment type returns null.
        if (paymentMethod !is PaymentOption.IDeal) return null

        val idealOption = paymentOptions.findIdeal()
        // The result is null when there is no iDEAL option or no issuer whose id, converted to
        // Int, equals issuerId.
        val issuer = idealOption?.issuers.orEmpty().find { it.id.toInt() == paymentMethod.issuerId } ?: return null

        // Any status other than STABLE produces a message.
        return if (issuer.status != payment.model.PaymentOption.Status.STABLE) {
            val issuerName = issuer.name
            // A CMS template wins over the resource: ISSUER_NAME is replaced with the issuer name,
            // so a template "ISSUER_NAME down" with issuer "X" becomes "X down".
            val titleTemplate = cmsBundle["ideal-outage-message-title"]
            val title = titleTemplate
                ?.replace("ISSUER_NAME", issuerName)
                ?.let { RawString(it) }
                ?: ResourceString(string.checkout_ideal_outage_title, listOf(issuerName))

            // The body follows the same rule: the CMS text when the key is present, otherwise the
            // string resource with the issuer name as its argument.
            val bodyTemplate = cmsBundle["ideal-outage-message-body"]
            val body = bodyTemplate
                ?.replace("ISSUER_NAME", issuerName)
                ?.let { RawString(it) }
                ?: ResourceString(string.checkout_ideal_outage_message, listOf(issuerName))

            PaymentMessage(title = title, body = body)
        } else {
            null
        }
    }
}
