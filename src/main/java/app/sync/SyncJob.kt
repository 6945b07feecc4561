/*
 * Describes one sync request: the list to sync, flags for fetching, delaying and adding, and its
 * creation time.
 */
package app.sync

import android.os.SystemClock
import app.list2.ShoppingList

data class SyncJob<out T : ShoppingList> constructor(
        val list: T,
        val executeIfNothingChangedLocally: Boolean,
        val delayed: Boolean,
        val add: Boolean,
        val creationTimeMillis: Long
) {
    /**
     * Stamps the time from uptimeMillis; SyncScheduler2 compares these values to drop older jobs.
     */
    constructor(
            list: ShoppingList,
            executeIfNothingChangedLocally: Boolean,
            delayed: Boolean,
            add: Boolean
    ) : this(
            list as T,
            executeIfNothingChangedLocally,
            delayed,
            add,
            SystemClock.uptimeMillis()
    )
}
