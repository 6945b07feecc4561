/*
 * Holds a session reply with an optional message, redirect, result and transaction id, all null by
 * default.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

@Keep
data class Session(
    val message: Message? = null,
    val redirect: Redirect? = null,
    val result: SessionResult? = null,
    val transactionId: String? = null
)
