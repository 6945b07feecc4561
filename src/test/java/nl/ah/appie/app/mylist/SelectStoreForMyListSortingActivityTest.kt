/*
 * Starts the store-choice activity and finds its store list fragment by tag. It checks that the
 * fragment opened in picking mode and that, without the location permission, its view model asks
 * for that permission. It then posts a chosen store as the fragment result the activity listens
 * for. The store's number must land in the list sort storage, and the screen must finish.
 */
package nl.ah.appie.app.mylist

import android.os.Looper
import androidx.core.os.bundleOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import store.StoreListFragment
import app.location.LocationPermissionState
import app.checkout7.AddressModel
import app.coordinates.Coordinates
import app.store.model.StoreModel

/** The store choice shows the store list in its picking mode, sorts the list by the chosen store and closes. */
@RunWith(RobolectricTestRunner::class)
class SelectStoreForMyListSortingActivityTest {

    @Test
    fun showsTheStoreListToPickFromAndClosesOnAChosenStore() {
        val controller = Robolectric.buildActivity(SelectStoreForMyListSortingActivity::class.java).setup()
        try {
            val activity = controller.get()
            shadowOf(Looper.getMainLooper()).idle()
            val list = activity.supportFragmentManager.findFragmentByTag("nearby_stores_fragment") as StoreListFragment
            // getBoolean returns false when the key is absent, so a true value shows the activity
            // really passed the picking flag.
            assertEquals(true, list.requireArguments().getBoolean("select_store"))
            // the list's view model looked for the device's location: without the permission it asks for it
            assertEquals(LocationPermissionState.AskPermission, list.viewModel.uiState.value.locationState)
            assertFalse(activity.isFinishing)

            val store = StoreModel(1043, AddressModel("Provincialeweg", "11", null, "1506MA", "Zaandam", "NLD"), null, null, null,
                Coordinates(longitude = 4.829, latitude = 52.4391), null, emptyList())
            // Sets the result under the request key directly, as the list would on a tap; 1043 is
            // the number the storage must hold afterwards.
            activity.supportFragmentManager.setFragmentResult("select_store_request_key", bundleOf("store" to store))
            // The result listener's work runs on the main looper, so the looper is idled before
            // the storage is read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1043, activity.listSortStorage.getSelectedStore()?.storeNumber)
            assertTrue(activity.isFinishing)
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
