package sync.order

import kotlinx.coroutines.runBlocking
import nl.ah.appie.framework.network.error.RequestException
import nl.ah.appie.listlogic.order.OrderList
import app.order.OrderApiClient
import order.OrderModeConflictCallback
import app.list2.ShoppingList
import app.list2.ShoppingListHolder
import app.sync.AbstractSyncExecutor
import app.sync.ListMerger
import app.sync.SyncResultHandler
import app.sync.util.ServerListCache

class OrderSyncExecutor(
    private val listStore: ShoppingListHolder<OrderList>,
    private val orderApiClient: OrderApiClient,
    changeDeterminer: ListMerger<OrderList>,
    orderModeConflictCallback: OrderModeConflictCallback,
    serverListCache: ServerListCache<OrderList>,
    syncResultHandler: SyncResultHandler<OrderList>
) : AbstractSyncExecutor<OrderList>(
    changeDeterminer,
    orderModeConflictCallback,
    serverListCache,
    syncResultHandler
) {
    override fun isEnabled(): Boolean = listStore.list != null
    override val logTag: String = "OrderSyncExecutor"

    override fun fetchServerList(appList: OrderList): OrderList {
        val appOrderList = appList as OrderList
        // runBlocking bridges the non-suspending override to the suspending client call and blocks
        // the calling thread until it returns.
        return runBlocking {
            val orderOfSorting = appOrderList.sortParameters.type.queryParameter
            val serverOrderList = orderApiClient.getActiveOrder(orderOfSorting)
            // The server order is accepted only when its number matches the locally held order. A
            // missing order or a different one raises 412, which aborts the sync instead of
            // merging into the wrong order.
            if (serverOrderList != null && serverOrderList.orderNumber == listStore.list?.orderNumber) {
                serverOrderList
            } else {
                throw RequestException(412)
            }
        }
    }

    /**
     * appList is unused. serverList is expected to be the diff from the change determiner, and the
     * server's updated order is returned.
     */
    override suspend fun mergeLines(appList: OrderList, serverList: OrderList): OrderList {
        val appOrderList = appList as OrderList
        val serverOrderList = serverList as OrderList
        val orderOfSorting = serverOrderList.sortParameters.type.queryParameter
        return orderApiClient.updateOrder(serverOrderList.lines, orderOfSorting)
    }
}
