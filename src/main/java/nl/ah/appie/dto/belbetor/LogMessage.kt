/*
 * Log entry with a numeric level, text and a Long timestamp.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep

@Keep
data class LogMessage(
    val loglevel: Int = 0,
    val msg: String = "",
    val timestamp: Long = 0
)
