/*
 * Runs one sync round for a shopping list, then folds the server's answer back into the stored
 * list. sync compares the job's list with the cached server list. It pushes a merge when they
 * differ, or fetches the server list when the job asks for it, then caches, persists and returns
 * what comes back. mergeResult lays the quantity differences between the job's list and the stored
 * list on top of that server list. Subclasses supply the switch, fetch, merge and log tag.
 */
package app.sync

import app.list2.ShoppingList
import app.sync.util.ServerListCache
import kotlinx.coroutines.runBlocking
import logging.Logger
import nl.ah.appie.framework.network.error.RequestException
import order.OrderModeConflictCallback
import kotlin.coroutines.EmptyCoroutineContext

abstract class AbstractSyncExecutor<T : ShoppingList>(
        val changeDeterminer: ListMerger<T>,
        val orderModeConflictCallback: OrderModeConflictCallback,
        val serverListCache: ServerListCache<T>,
        val syncResultHandler: SyncResultHandler<T>
) : SyncExecutor<T> {

    /**
     * Returns null in three cases: when disabled, when nothing changed and the job doesn't ask for
     * a fetch, or after a 412 conflict is handed to the callback; any other RequestException
     * reaches the caller.
     */
    @Throws(RequestException::class)
    override fun sync(job: SyncJob<T>): SyncResult<T>? {
        if (!isEnabled()) return null

        var result: SyncResult<T>? = null

        val appListBeforeSync = job.list

        // 1) Get the cached server list, falling back to the local list
        val serverList = serverListCache.getCache() ?: appListBeforeSync

        // 2) Compare the local list against the server list
        val diff = changeDeterminer.merge(appListBeforeSync, serverList)

        // Logging
        val mutatedListItemCount = diff.itemCount
        val appListBeforeSyncCount = appListBeforeSync.itemCount
        val oldServerListCount = serverList.itemCount
        val sync_changes = "Items count: appList/cachedServerList/diff $appListBeforeSyncCount/$oldServerListCount/$mutatedListItemCount."

        // 3.1) If there are changes, merge the server list and send this to the server
        try {
            if (diff.isNotEmpty()) {
                Logger.also { it.tag("SYNC_TAG"); it.debug("$logTag will UPDATE server list. $sync_changes") }
                // runBlocking holds the calling thread until mergeLines finishes; the diff, not
                // the cached server list, is its second argument.
                val mergedServerLists = runBlocking(EmptyCoroutineContext) {
                    mergeLines(appListBeforeSync, diff)
                }
                // Set and persist the new server list
                serverListCache.cacheAndPersist(mergedServerLists)
                // The cache is written before the result is built, so if cacheAndPersist throws,
                // the exception leaves sync and no result is returned.
                result = SyncResult(mergedServerLists)

                // 3.2) Else get the server list, if requested
            } else if (job.executeIfNothingChangedLocally) {
                Logger.also { it.tag("SYNC_TAG"); it.debug("$logTag will OBTAIN server list. $sync_changes") }

                val newServerListFetched = fetchServerList(appListBeforeSync)
                // Set and persist the new server list
                serverListCache.cacheAndPersist(newServerListFetched)
                result = SyncResult(newServerListFetched)
            }

        } catch (e: RequestException) {
            when (e.resolvedStatusCode) {
                // A 412 status goes to the order mode callback with the job's add flag; result
                // stays null, so the scheduler never calls mergeResult for this job.
                412 -> {
                    Logger.also { it.tag("SYNC_TAG"); it.debug("$logTag order mode conflict. $sync_changes") }
                    orderModeConflictCallback.resolve(job.add)
                }
                else -> throw e
            }
        }

        return result
    }

    override fun mergeResult(job: SyncJob<T>, result: SyncResult<T>) {
        val mutatedListItemCount = job.list.itemCount
        val serverListItemCount = result.list.itemCount
        val sync_changes = "Items count: appListBeforeSync/serverList $mutatedListItemCount/$serverListItemCount"

        Logger.also {
            it.tag("SYNC_TAG")
            it.debug("$logTag received server list. $sync_changes.")
        }

        syncResultHandler.apply {
            listMerger.run {
                val beforeSyncLines = job.list.lines
                // Throws when the store is empty, since the stored list is the baseline every
                // delta below is taken from.
                val prevServerList = listStore.list ?: throw IllegalStateException("Missing stored list after sync completed.")
                val prevServerListLines = prevServerList.lines
                val newServerListLines = result.list.lines

                val beforeSyncLinesIdsAndQuantity = beforeSyncLines.associateBy { it.shoppable.id }

                val prevServerListAssociated = prevServerListLines.associateBy { it.shoppable.id }

                // Lines the stored list holds but the job's list lacks are carried over whole.
                val newProductsAddedBeforeSync = prevServerListAssociated.filter { it.key !in beforeSyncLinesIdsAndQuantity.keys }.values.toList()

                // For each product in the job's list, the stored quantity minus the job's
                // quantity, or 0 if the store lacks it: stored 5 and job 2 gives 3, while job 2
                // with no stored line gives -2; zero deltas are dropped.
                val delta = beforeSyncLinesIdsAndQuantity.map {
                    val oldQuantity = prevServerListAssociated[it.key]?.quantity ?: 0

                    val diby = oldQuantity - it.value.quantity
                    val newShoppingListLine = it.value.copy()

                    newShoppingListLine.quantity = diby

                    newShoppingListLine
                }.filter { it.quantity != 0 }

                // Add in a separate list elements that are new on prevServerList
                val newLines = (newProductsAddedBeforeSync + delta).let { deltas ->
                    if (deltas.isNotEmpty()) {

                        // Deltas whose product the new server list doesn't contain are appended as
                        // they are.
                        val newProductsNotInDeltaAndNotAlreadyAdded = deltas.filter { delta -> newServerListLines.none { it.shoppable.id == delta.shoppable.id } }

                        // Try and also update existing lines with the delta
                        val updatedExisting = newServerListLines.map {
                            val maybeSame = deltas.find { delta -> delta.shoppable.id == it.shoppable.id }
                            // Adds the matching delta in place on the server line object, e.g.
                            // server 2 plus delta 3 gives 5; lines left at 0 or less are then
                            // dropped.
                            it.quantity += (maybeSame?.quantity ?: 0)

                            it
                        }.filter {
                            it.quantity > 0 // Drop lines without a positive quantity
                        }
                        updatedExisting + newProductsNotInDeltaAndNotAlreadyAdded
                    } else {
                        newServerListLines
                    }
                }

                val newServerList = listMerger.createItem(newLines, result.list) as T

                // If it was an addition, update the stored lines.
                if (job.add) {
                    // An addition updates the stored list's lines; any other job replaces the
                    // stored list with the rebuilt one.
                    updateLines(newServerList.lines, prevServerList)

                } else {
                    // ..else just replace the old list with the new
                    replaceItem(prevServerList, newServerList)
                }
            }

        }
    }

    abstract fun isEnabled(): Boolean

    @Throws(RequestException::class)
    abstract fun fetchServerList(appList: T): T
    /**
     * Gets the job's list and the diff; its result is cached and returned as the new server list.
     */
    abstract suspend fun mergeLines(appLines: T, serverLines: T): T

    abstract val logTag: String
}
