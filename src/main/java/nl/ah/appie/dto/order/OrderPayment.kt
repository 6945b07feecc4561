/*
 * Describes one payment's amount, method and status, defaulting the strings to empty.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

@Keep
data class OrderPayment(
    val amount: Amount? = null,
    val method: String = "",
    val status: String = ""
)
