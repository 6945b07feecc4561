/*
 * Loads a stored value by delegating to DiskListLoadContinuation, which yields null when reading
 * from disk fails.
 */
package app.list2

import persistence.Persistor

internal class PersistentStore<T : Any>(val persistor: Persistor<T>) : Store<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun load(): T? = DiskListLoadContinuation(this as PersistentStore<ShoppingList>).load() as T?
}
