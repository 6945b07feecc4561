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

/** The store choice shows the store list (an empty stand-in here) in its picking mode and closes once a store is chosen. */
@RunWith(RobolectricTestRunner::class)
class SelectStoreForMyListSortingActivityTest {

    @Test
    fun showsTheStoreListToPickFromAndClosesOnAChosenStore() {
        val controller = Robolectric.buildActivity(SelectStoreForMyListSortingActivity::class.java).setup()
        try {
            val activity = controller.get()
            shadowOf(Looper.getMainLooper()).idle()
            val list = activity.supportFragmentManager.findFragmentByTag("nearby_stores_fragment") as StoreListFragment
            assertEquals(true, list.requireArguments().getBoolean("select_store"))
            assertFalse(activity.isFinishing)

            activity.supportFragmentManager.setFragmentResult("select_store_request_key", bundleOf())
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(activity.isFinishing)
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
