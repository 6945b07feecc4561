/*
 * Implements ListSortStorage on the shared preferences of MyListSortStore. The sort type is
 * written under "list_sort_type" as a StoredSortType name. For the Store type, the store number
 * and address fields are written under their own keys. getSortType reads that name back, while the
 * selected store itself is always loaded through loadSortParameters.
 */
package app.mylist.sort

import androidx.core.content.edit
import app.helpers.ErrorReporter
import app.mylist.MyListSortStore
import app.store.model.StoreModel
import javax.inject.Inject
import sorting.StoredSortType

class PrefsListSortStorage @Inject constructor(val prefs: MyListSortStore) : ListSortStorage {

    override fun hasSelectedStore(): Boolean {
        // A store counts as selected exactly when loadSortParameters returns a store.
        return prefs.loadSortParameters() != null
    }

    override fun getSelectedStore(): StoreModel? {
        return prefs.loadSortParameters()
    }

    override fun setSortType(sortType: ListSortStorage.SortType) {
        when (sortType) {
            ListSortStorage.SortType.Department -> {
                saveSortType(StoredSortType.Department)
            }
            ListSortStorage.SortType.Manual -> {
                saveSortType(StoredSortType.Manual)
            }
            is ListSortStorage.SortType.Store -> {
                // The type is committed in its own edit, before and apart from the store fields.
                saveSortType(StoredSortType.Store)

                sortType.selectedStore.let { store ->
                    val storeNumber = store.storeNumber

                    // Without a store number all five store keys are removed together, so no
                    // partial address is left behind.
                    if (storeNumber == null) {
                        prefs.prefs.edit {
                            remove("mylist_sort_store_number")
                            remove("mylist_sort_store_street")
                            remove("mylist_sort_store_housenumber")
                            remove("mylist_sort_store_housenumber_extra")
                            remove("mylist_sort_store_city")
                        }
                    } else {
                        prefs.prefs.edit {
                            putInt("mylist_sort_store_number", storeNumber)
                            store.addressModel.also { address ->
                                putString("mylist_sort_store_street", address.street)
                                putString("mylist_sort_store_housenumber", address.houseNumber)
                                putString("mylist_sort_store_housenumber_extra", address.houseNumberExtra)
                                putString("mylist_sort_store_city", address.city)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A missing key gives Manual, and an unknown name is logged and also gives Manual. A stored
     * "Store" whose store parameters no longer load falls back to Manual as well, so Store is
     * returned only with a store attached.
     */
    override fun getSortType(): ListSortStorage.SortType {
        return when (
            prefs.prefs.getString("list_sort_type", null)
                ?.let { name ->
                    try {
                        StoredSortType.valueOf(name)
                    } catch (e: IllegalArgumentException) {
                        ErrorReporter.logError("List sort type was stored wrong in preferences. ${e.localizedMessage}")
                        StoredSortType.Manual
                    }
                }
                ?: StoredSortType.Manual
        ) {
            StoredSortType.Manual -> ListSortStorage.SortType.Manual
            StoredSortType.Department -> ListSortStorage.SortType.Department
            StoredSortType.Store -> {
                prefs.loadSortParameters()?.let { store ->
                    ListSortStorage.SortType.Store(store)
                } ?: ListSortStorage.SortType.Manual
            }
        }
    }

    /**
     * Stores the enum name, which getSortType turns back with valueOf.
     */
    fun saveSortType(sortType: StoredSortType) {
        prefs.prefs.edit {
            putString("list_sort_type", sortType.name)
        }
    }
}
