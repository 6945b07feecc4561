/*
 * Session response with optional message, redirect, result and transaction id.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep

@Keep
data class Session(
    val message: Message? = null,
    val redirect: Redirect? = null,
    val result: SessionResult? = null,
    val transactionId: String? = null
)
