/*
 * Uses PrefsListSortStorage over real preferences to check how sort types round-trip by name. A
 * Store sort reads back with the chosen store's number and address, and Department reads back as
 * itself. A stored name with no matching type, or Store with its store number removed, reads as
 * Manual.
 */
package app.mylist.sort

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.checkout7.AddressModel
import app.coordinates.Coordinates
import app.mylist.MyListSortStore
import app.preferences2.AppPreferences
import app.store.model.StoreModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** My List's sort choice is kept in preferences by name, the chosen store beside it. */
@RunWith(RobolectricTestRunner::class)
class PrefsListSortStorageTest {
    /**
     * The storage and the test share one MyListSortStore, so raw keys written through store.prefs
     * are what the storage reads.
     */
    private val store = MyListSortStore(AppPreferences(ApplicationProvider.getApplicationContext<Context>()))
    private val storage = PrefsListSortStorage(store)

    @Test
    fun storeSortIsReadBackWithTheChosenStore() {
        val address = AddressModel(street = "Dorpsstraat", houseNumber = "12", houseNumberExtra = "a", city = "Zaandam")
        storage.setSortType(
            ListSortStorage.SortType.Store(
                StoreModel(1234, address, null, null, null, Coordinates(4.8, 52.4), null, emptyList()),
            ),
        )

        val sortType = storage.getSortType() as ListSortStorage.SortType.Store
        assertEquals(1234, sortType.selectedStore.storeNumber)
        assertEquals(address, sortType.selectedStore.addressModel)
    }

    @Test
    fun unknownOrStorelessSortTypesReadAsManual() {
        // Alphabetical is written directly, bypassing setSortType, to see how a name with no
        // matching sort type is read; commit writes it synchronously before the read.
        store.prefs.edit().putString("list_sort_type", "Alphabetical").commit()
        assertEquals(ListSortStorage.SortType.Manual, storage.getSortType())

        storage.setSortType(ListSortStorage.SortType.Department)
        assertEquals(ListSortStorage.SortType.Department, storage.getSortType())

        // The name Store stays but its store number key is removed, so the storage has no store to
        // build the sort from.
        store.prefs.edit().putString("list_sort_type", "Store").remove("mylist_sort_store_number").commit()
        assertEquals(ListSortStorage.SortType.Manual, storage.getSortType())
    }
}
