/*
 * Reads a shopping list through the store's persistor and turns any IOException into a null
 * result. A missing file is logged as info, and other I/O failures are logged as errors.
 */
package app.list2

import logging.Logger
import java.io.FileNotFoundException
import java.io.IOException

internal class DiskListLoadContinuation(private val store: PersistentStore<ShoppingList>) {

    suspend fun load(): ShoppingList? {
        return try {
            val shoppingList = store.persistor.load().value
            shoppingList
        } catch (e: IOException) {
            when (e) {
                is FileNotFoundException -> Logger.info("No list to load from disk")
                else -> Logger.error(e, "Loading list from disk failed")
            }
            null
        }
    }
}
