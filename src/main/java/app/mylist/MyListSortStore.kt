package app.mylist

import android.content.SharedPreferences
import app.checkout7.AddressModel
import app.coordinates.Coordinates
import app.preferences2.AppPreferences
import app.store.model.StoreModel

class MyListSortStore(preferencesProvider: AppPreferences) {
    val prefs = preferencesProvider.appPreferences()

    /** The list's compact view (images hidden), as the view mode's toggle stores it. */
    val isCompactViewModeActive: Boolean get() = prefs.getBoolean("mylist_compact_mode", false)

    /** Whether the list was shared once, as sharing stores it. */
    val isShareFeatureUsed: Boolean get() = prefs.getBoolean("my_list_share_used", false)

    fun loadSortParameters(): StoreModel? {
        // The store number may have been stored as a long
        val storeNumber = try {
            // -1 is the default, so it also marks "no store saved".
            prefs.getInt("mylist_sort_store_number", -1)
        } catch (exception: ClassCastException) {
            // getInt throws ClassCastException when the value was stored as a long; the long is
            // narrowed to an int.
            prefs.getLong("mylist_sort_store_number", -1).toInt()
        }

        // Without a saved store number no StoreModel is built; the address fields are never read.
        if (storeNumber == -1) {
            return null
        }

        return StoreModel(
            storeNumber,
            AddressModel(
                street = prefs.getString("mylist_sort_store_street", "")!!,
                houseNumber = prefs.getString("mylist_sort_store_housenumber", "")!!,
                houseNumberExtra = prefs.getString("mylist_sort_store_housenumber_extra", ""),
                city = prefs.getString("mylist_sort_store_city", "")!!,
            ),
            null,
            null,
            null,
            Coordinates(-1.0, -1.0),
            null,
            emptyList(),
        )
    }
}
