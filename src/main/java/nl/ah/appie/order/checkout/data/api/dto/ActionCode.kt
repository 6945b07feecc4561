/*
 * Wraps a single action code string in a data class marked @Keep.
 */
package nl.ah.appie.order.checkout.data.api.dto

import androidx.annotation.Keep

@Keep
data class ActionCode(
    val actionCode: String,
)
