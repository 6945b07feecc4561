/*
 * Base for map entry sets: contains and remove are final and delegate to containsEntry and
 * removeEntry, which subclasses supply.
 */
package app.collections2

import kotlin.collections.AbstractMutableSet

abstract class EntrySet<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {
    final override operator fun contains(element: E): Boolean = containsEntry(element)

    final override fun remove(element: E): Boolean = removeEntry(element)

    abstract fun containsEntry(entry: Map.Entry<K, V>): Boolean

    /**
     * The cast is unchecked; by default removal reuses the inherited set removal.
     */
    @Suppress("UNCHECKED_CAST")
    open fun removeEntry(entry: Map.Entry<*, *>): Boolean = super.remove(entry as E)
}
