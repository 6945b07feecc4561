/*
 * Persists the list sort type and the store used for store sorting; only the Store type carries a
 * value, the selected store.
 */
package app.mylist.sort

import app.store.model.StoreModel

interface ListSortStorage {

    sealed class SortType {
        data class Store(val selectedStore: StoreModel) : SortType()
        data object Department : SortType()
        data object Manual : SortType()
    }

    fun hasSelectedStore(): Boolean
    fun getSelectedStore(): StoreModel?
    fun setSortType(sortType: SortType)
    fun getSortType(): SortType
}
