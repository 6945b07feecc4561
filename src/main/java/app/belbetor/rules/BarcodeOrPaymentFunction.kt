/*
 * Two unrelated two-argument functions share this class, picked by id. Id 0 checks an item against
 * a barcode. Any other id maps the customer's debit type from a checkout query result to a payment
 * method.
 */
package app.belbetor.rules

import app.checkout5.CheckoutDebitTypeQuery
import nl.ah.appie.dto.belbetor.Item
import app.checkout.payment.PaymentMethodType
import app.model4.DebitType

internal class BarcodeOrPaymentFunction(val id: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?): Any? {
        when (id) {
            0 -> {
                val item = first as Item
                val barcode = second as String
                // The comparison is case-sensitive because ignoreCase is false, and the item's
                // barcode must also pass BarcodeChecker.isQrBarcode.
                return item.barcode.equals(barcode, false) && BarcodeChecker.isQrBarcode(item.barcode)
            }
            else -> {
                val data = first as CheckoutDebitTypeQuery.Data
                // The second argument is only cast and never read; anything but a non-null List
                // fails the cast.
                second as List<*>
                // A missing customer, NONE and UNKNOWN__ all map to PIN.
                return when (data.customer?.debitType) {
                    null -> PaymentMethodType.PIN
                    DebitType.DIRECT_DEBIT -> PaymentMethodType.DIRECT_DEBIT
                    DebitType.INVOICE -> PaymentMethodType.INVOICE
                    DebitType.NONE, DebitType.UNKNOWN__ -> PaymentMethodType.PIN
                }
            }
        }
    }
}
