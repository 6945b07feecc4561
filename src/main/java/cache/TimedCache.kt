/*
 * Holds cached page entry configurations, the time they were fetched and a clock for age checks.
 */
package cache

import java.time.Clock
import java.util.concurrent.atomic.AtomicReference
import pageentry.PageEntryConfigurationModel

class TimedCache(internal val clock: Clock) {
    internal val cachedEntries = AtomicReference<List<PageEntryConfigurationModel>?>()
    /**
     * Starts at zero until a caller records a fetch.
     */
    var lastFetchedMillis: Long = 0
}
