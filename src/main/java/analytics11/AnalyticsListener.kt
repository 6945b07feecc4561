/*
 * Callback that receives analytics log entries; being a fun interface, a lambda can implement it.
 */
package analytics11

fun interface AnalyticsListener {
    fun onEntry(entry: AnalyticsLogEntry)
}
