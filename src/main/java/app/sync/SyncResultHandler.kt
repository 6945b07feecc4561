/*
 * Bundles the mapper and list store that mergeResult uses to fold a server list into the stored
 * list.
 */
package app.sync

import app.list2.ShoppingList
import app.list2.ShoppingListHolder
import app.shopping.list.ShoppingListMapper

class SyncResultHandler<T : ShoppingList> constructor(
        val afterSyncLinesMerger: AfterSyncLinesMerger,
        val listMerger: ShoppingListMapper<T>,
        val listStore: ShoppingListHolder<T>
)
