/*
 * Wraps the list a sync produced, typed as T.
 */
package app.sync

import app.list2.ShoppingList

class SyncResult<out T : ShoppingList> constructor(
        list: ShoppingList
) {
    val list = list as T

}
