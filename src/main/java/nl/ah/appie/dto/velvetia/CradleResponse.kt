/*
 * Wraps a cradle reply: an optional message and terminal result, both null by default.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

@Keep
data class CradleResponse(
    val message: Message? = null,
    val result: TerminalResult? = null,
)
