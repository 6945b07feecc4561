/*
 * Builds the MyListSyncExecutor for the shopping list from the order list store, list processor,
 * changes determiner, conflict callback, server list cache and result handler.
 */
package app.sync

import app.list2.ShoppingList
import app.list2.ShoppingListHolder
import app.sync.mylist.MyListChangesDeterminer
import app.sync.mylist.MyListSyncExecutor
import app.sync.util.ServerListCache
import listdomain.MyListProcessor
import order.OrderModeConflictCallback

class SyncExecutorModule {

    companion object {

        @JvmStatic
        fun provideSyncExecutor(module: SyncModule,
                                shoppingListRepository: MyListProcessor,
                                changesDeterminer: MyListChangesDeterminer,
                                orderListStore: ShoppingListHolder<ShoppingList>,
                                orderModeConflictCallback: OrderModeConflictCallback,
                                serverListCache: ServerListCache<ShoppingList>,
                                syncResultHandler: SyncResultHandler<ShoppingList>): MyListSyncExecutor {
            // Arguments are positional, so any change to MyListSyncExecutor's constructor order
            // must be mirrored here.
            return MyListSyncExecutor(orderListStore, shoppingListRepository, changesDeterminer,
                    orderModeConflictCallback, serverListCache, syncResultHandler)
        }

    }
}
