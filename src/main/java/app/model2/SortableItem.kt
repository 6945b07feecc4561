/*
 * Orders items by comparing the keys their subclasses return from sortKey.
 */
package app.model2

abstract class SortableItem : Comparable<SortableItem> {
    abstract fun sortKey(): Alternative

    final override fun compareTo(other: SortableItem): Int {
        return sortKey().compareTo(other.sortKey())
    }

}
