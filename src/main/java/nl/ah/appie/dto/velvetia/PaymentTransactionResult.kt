/*
 * Holds a payment transaction's outcome: a barcode with its symbology, an image URL, payment JSON,
 * a back button and totals. Only totals is non-null by default.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

@Keep
data class PaymentTransactionResult(
    val backButton: BackButton? = null,
    val barcode: String? = null,
    val imageUrl: String? = null,
    val paymentJSON: String? = null,
    val showToPay: Boolean? = null,
    val symbology: Symbology? = null,
    val totals: Totals = Totals()
)
