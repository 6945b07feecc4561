/*
 * Holds a server list and a local list. On execute, it returns the executor's merge of their
 * lines.
 */
package app.sync

import app.list2.ShoppingList

class ServerListUpdateTask(
    private val updater: AbstractSyncExecutor<ShoppingList>,
    private val serverList: ShoppingList,
    private val localList: ShoppingList
) {
    suspend fun execute(): ShoppingList {
        return updater.mergeLines(serverList, localList)
    }
}
