package app.sync

import app.list2.ShoppingList

/**
 * Implementations return the merged result as a value of the same list type.
 */
interface ListMerger<T : ShoppingList> {
    /**
     * Merges the [incomingList] into the [currentList].
     */
    fun merge(
        incomingList: T,
        currentList: T
    ): T
}
