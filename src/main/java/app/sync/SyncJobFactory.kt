/*
 * Creates sync jobs for a list from the given flags.
 */
package app.sync

import app.list2.ShoppingList

interface SyncJobFactory<T : ShoppingList> {
    fun createJob(list: T, executeIfNothingChangedLocally: Boolean, delayed: Boolean, add: Boolean): SyncJob<T>
}
