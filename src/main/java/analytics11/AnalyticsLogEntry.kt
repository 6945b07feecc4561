/*
 * Value record of one analytics event; params default to empty and time to the moment each
 * instance is constructed.
 */
package analytics11

import java.time.LocalDateTime

data class AnalyticsLogEntry(
    val source: String,
    val title: String,
    val params: Map<String, String> = emptyMap(),
    val time: LocalDateTime = LocalDateTime.now()
)
