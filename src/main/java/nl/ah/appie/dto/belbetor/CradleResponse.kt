/*
 * Pairs an optional message with an optional terminal result, both null by default.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep

@Keep
data class CradleResponse(val message: Message? = null, val result: TerminalResult? = null)
