/*
 * Contract for running a sync job and applying its result, if any, afterward.
 */
package app.sync

import app.list2.ShoppingList
import nl.ah.appie.framework.network.error.RequestException

interface SyncExecutor<T : ShoppingList> {
    @Throws(RequestException::class)
    fun sync(job: SyncJob<T>) : SyncResult<T>?
    fun mergeResult(job: SyncJob<T>, result: SyncResult<T>)
}
