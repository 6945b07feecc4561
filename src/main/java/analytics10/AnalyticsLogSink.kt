/*
 * Implements AnalyticsListener with an empty onEntry, so registering it records nothing.
 */
package analytics10

import analytics11.AnalyticsListener
import analytics11.AnalyticsLogEntry

public class AnalyticsLogSink : AnalyticsListener {
    // Discards every entry.
    public override fun onEntry(analyticsLogEntry: AnalyticsLogEntry) {
    }
}
