/*
 * Wraps one LocalDateTime, which carries no time zone or offset.
 */
package nl.ah.appie.dto.dorvirel

import androidx.annotation.Keep

import java.time.LocalDateTime

@Keep
data class ServerTime(val serverTime: LocalDateTime)
