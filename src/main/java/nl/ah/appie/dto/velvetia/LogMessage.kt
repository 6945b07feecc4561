/*
 * Log entry of numeric level, text and timestamp, each defaulting to zero or empty.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

@Keep
data class LogMessage(
    val loglevel: Int = 0,
    val msg: String = "",
    val timestamp: Long = 0L
)
