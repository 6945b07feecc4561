/*
 * Carries an error code, title and message; PaymentResponse nests it nullably.
 */
package nl.ah.appie.composed.debitcardtokenization.data.api.dto

import androidx.annotation.Keep

@Keep
data class PaymentError(
    val code: String,
    val title: String,
    val message: String
)
