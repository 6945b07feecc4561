/*
 * Picks the confirm button text for a payment method type, using CMS copy from the bundle when its
 * key is present and a string resource otherwise.
 */
package app.checkout.overview

import app.checkout.payment.PaymentMethodType
import app.label.text.RawString
import app.label.text.UiText
import builder.ResourceTextFactory

object ConfirmButtonTextResolver {
    public final fun resolveConfirmButtonText(
        paymentMethodType: PaymentMethodType,
        isPopMailEnabled: Boolean,
        cmsBundle: Map<String, String>
    ): UiText {
        val fallback: UiText
        // Types other than PIN, direct debit and invoice throw NoWhenBranchMatchedException.
        when (paymentMethodType) {
            PaymentMethodType.PIN -> {
                // The pickup-mail flag switches the CMS key and the fallback resource together.
                val key = if (isPopMailEnabled) "confirm-button-copy-pin-pup" else "confirm-button-copy-pin"
                val resourceId = if (isPopMailEnabled) 2131953610 else 2131953608
                val cmsValue = cmsBundle[key]
                // Each branch starts from the resource text and replaces it with RawString only
                // when the bundle holds the key.
                var s: UiText = ResourceTextFactory.create(resourceId, "fallback", null)
                if (cmsValue != null) {
                    s = RawString(cmsValue)
                }
                fallback = s
            }
            PaymentMethodType.DIRECT_DEBIT -> {
                val cmsValue = cmsBundle["confirm-button-copy-direct-debit"]
                var s: UiText = ResourceTextFactory.create(2131953606, "fallback", null)
                if (cmsValue != null) {
                    s = RawString(cmsValue)
                }
                fallback = s
            }
            PaymentMethodType.INVOICE -> {
                val cmsValue = cmsBundle["confirm-button-copy-invoice"]
                var s: UiText = ResourceTextFactory.create(2131953607, "fallback", null)
                if (cmsValue != null) {
                    s = RawString(cmsValue)
                }
                fallback = s
            }
            else -> throw NoWhenBranchMatchedException()
        }
        return fallback
    }
}
