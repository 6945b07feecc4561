/*
 * Card details in which only number is non-null, while expiry and holder name are optional.
 */
package nl.ah.appie.dto.payments

import androidx.annotation.Keep

@Keep
data class Card(
    val expiryMonth: Int? = null,
    val expiryYear: Int? = null,
    val holderName: String? = null,
    val number: String = ""
)
