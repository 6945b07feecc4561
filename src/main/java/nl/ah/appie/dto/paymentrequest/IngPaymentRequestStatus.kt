/*
 * Holds a single validity flag, false unless a value is supplied.
 */
package nl.ah.appie.dto.paymentrequest

import androidx.annotation.Keep

@Keep
data class IngPaymentRequestStatus(
    val isValid: Boolean = false
)
