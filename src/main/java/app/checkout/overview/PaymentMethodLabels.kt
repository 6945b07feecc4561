/*
 * Maps each PaymentMethodType to its drawable icon and to its label and description string
 * resources, using when expressions with no else branch. Because of that, adding an enum value
 * won't compile until each mapping has a branch for it. getPaymentNote reuses getDescription and
 * only swaps in an in-store subtitle for PIN on pickup orders.
 */
package app.checkout.overview

import androidx.annotation.DrawableRes
import com.eldevex.albertheijn.R
import app.checkout.payment.PaymentMethodType
import app.label.text.ResourceString
import app.order2.DeliveryHelper
import app.order2.OrderType

@DrawableRes
internal fun PaymentMethodType.getIconRes(): Int {
    return when (this) {
        PaymentMethodType.DIRECT_DEBIT -> R.drawable.direct_debit_ic
        PaymentMethodType.INVOICE -> R.drawable.invoice_ic
        PaymentMethodType.PIN -> R.drawable.pin_ic
    }
}

internal fun PaymentMethodType.getLabel(): ResourceString {
    return when (this) {
        PaymentMethodType.DIRECT_DEBIT -> ResourceString(R.string.payment_screen__direct_debit, null)
        PaymentMethodType.INVOICE -> ResourceString(R.string.payment_screen__invoice, null)
        // PIN is shown with the unpaid-payment-method label rather than a PIN-specific one.
        PaymentMethodType.PIN -> ResourceString(R.string.payment_screen__payment_methods__unpaid_payment_method, null)
    }
}

internal fun PaymentMethodType.getDescription(): ResourceString {
    return when (this) {
        PaymentMethodType.DIRECT_DEBIT -> ResourceString(R.string.payment_screen__direct_debit_descriptor_tag_line, null)
        PaymentMethodType.INVOICE -> ResourceString(R.string.payment_screen__invoice_descriptor_tag_line, null)
        PaymentMethodType.PIN -> ResourceString(R.string.payment_screen__payment_methods__unpaid_payment_method_desc, null)
    }
}

/**
 * For example, PIN on a pickup order gives the in-store subtitle, while PIN on delivery gives the
 * unpaid-method description. DIRECT_DEBIT and INVOICE get their description whatever the order
 * type.
 */
internal fun PaymentMethodType.getPaymentNote(orderType: OrderType?): ResourceString {
    return if (DeliveryHelper.isPickup(orderType)) {
        if (this == PaymentMethodType.PIN) ResourceString(R.string.payment_screen__instore_subtitle, null)
        else getDescription()
    } else {
        getDescription()
    }
}
