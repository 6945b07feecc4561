/*
 * Wraps a non-null list of PaymentResponse entries; an empty list is allowed.
 */
package nl.ah.appie.composed.debitcardtokenization.data.api.dto

import androidx.annotation.Keep

@Keep
data class PaymentsResponse(
    val payments: List<PaymentResponse>
)
