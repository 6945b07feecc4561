/*
 * Holds bonus data in memory: one optional cached list of bonus periods, plus lists of bonus
 * markers keyed by string identifier; clear() drops both.
 */
package app.cache3

import bonus6.BonusMarker
import bonus6.BonusPeriodModel
import caching.CachedValue
import java.util.concurrent.TimeUnit

class ItemCache {
    companion object {
        val CACHE_TTL_MILLIS: Long = TimeUnit.HOURS.toMillis(1)
    }

    var cachedItems: CachedValue<List<BonusPeriodModel>>? = null
    val cacheEntries = mutableMapOf<String, List<BonusMarker>>()

    fun putCacheItem(identifier: String, items: List<BonusMarker>) {
        // A repeated identifier replaces its earlier list.
        cacheEntries[identifier] = items
    }

    fun clear() {
        cachedItems = null
        cacheEntries.clear()
    }
}
