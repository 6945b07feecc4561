/*
 * Syncs MyList through MyListProcessor. fetchServerList loads the server list, or creates it from
 * the app list when the load fails with status 404. mergeLines sends the cached server list to
 * update and returns the server's answer. Every path only logs an EmptyServerListException, never
 * throws it, when the server returns an empty list although content was expected.
 */
package app.sync.mylist

import kotlinx.coroutines.runBlocking
import listdomain.MyListProcessor
import nl.ah.appie.framework.network.error.RequestException
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.listlogic.order.OrderList
import nl.ah.appie.sync.monitor.EmptyServerListException
import order.OrderModeConflictCallback
import app.list2.ShoppingListHolder
import app.sync.AbstractSyncExecutor
import app.sync.ListMerger
import app.sync.SyncResultHandler
import app.sync.util.ServerListCache
import timber.log.Timber

class MyListSyncExecutor(
    private val orderListStore: ShoppingListHolder<OrderList>,
    private val shoppingListRepository: MyListProcessor,
    changesDeterminer: ListMerger<MyList>,
    orderModeConflictCallback: OrderModeConflictCallback,
    serverListCache: ServerListCache<MyList>,
    syncResultHandler: SyncResultHandler<MyList>
) : AbstractSyncExecutor<MyList>(changesDeterminer, orderModeConflictCallback, serverListCache, syncResultHandler) {
  override val logTag = "MyListSyncExecutor"

  /**
   * Syncing runs only while orderListStore holds no order list.
   */
  override fun isEnabled() = orderListStore.list == null

  override suspend fun mergeLines(appList: MyList, cachedServerList: MyList): MyList {
    val updatedList = shoppingListRepository.update(cachedServerList)

    // The warning needs at least one line with a non-zero quantity. A diff made only of
    // zero-quantity lines that leaves an empty list is not logged.
    val potentialEmptyServerList = cachedServerList.lines.filter { it.quantity != 0 }.isNotEmpty() &&
        updatedList.isEmpty()
    if (potentialEmptyServerList) {
      Timber.tag("SYNC_TAG").d("Lines diff: ${cachedServerList.lines}")
      Timber.tag("SYNC_TAG").e(EmptyServerListException("Server returned an empty list instead of the updated one"))
    }

    return updatedList
  }

  @Throws(RequestException::class)
  override fun fetchServerList(appList: MyList): MyList {
    // runBlocking blocks the calling thread until load completes, and a RequestException thrown
    // inside reaches the catch below.
    try {
      return runBlocking {
        // No list for the ref reads as an empty one.
        val result = shoppingListRepository.load(appList.sortParameters) ?: MyList()
        val potentialEmptyResult = appList.isNotEmpty() && result.isEmpty()
        if (potentialEmptyResult) {
          Timber.tag("SYNC_TAG").d("App lines: ${appList.lines}. Server response: $result")
          Timber.tag("SYNC_TAG").e(EmptyServerListException("Server returned an empty list while appList was not empty"))
        }
        result
      }
    } catch (e: RequestException) {
      if (e.resolvedStatusCode == 404) {
        // The list does not exist on the server yet, so it is created from the app list
        val result = shoppingListRepository.update(appList)

        val potentialEmptyServerList = appList.isNotEmpty() && result.isEmpty()
        if (potentialEmptyServerList) {
          Timber.tag("SYNC_TAG").d("App lines: ${appList.lines}. Server response: $result")
          Timber.tag("SYNC_TAG").e(EmptyServerListException("Server returned an empty list instead of the created one"))
        }
        return result
      } else {
        // Any status other than 404 goes back to the caller.
        throw e
      }
    }
  }
}
