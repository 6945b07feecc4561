package preferences

import app.mylist.sort.ListSortStorage
import app.store.model.StoreModel

/** The member's app-wide choices; the walking-route store is the store the shopping list is sorted by. */
class GlobalUserPreferences(private val listSortStorage: ListSortStorage) {

    fun setWalkingRouteStore(store: StoreModel) {
        listSortStorage.setSortType(ListSortStorage.SortType.Store(store))
    }
}
