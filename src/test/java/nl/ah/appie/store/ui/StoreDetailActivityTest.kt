/*
 * Drives StoreDetailActivity through Robolectric's create, start and resume steps with a store id
 * in its intent. It then looks up the fragment the activity added under StoreDetailFragment.TAG
 * and checks that its view model holds that same id, so the id must pass from intent extra to
 * activity, fragment and view model.
 */
package nl.ah.appie.store.ui

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The store detail activity shows the store detail screen for the store id of its intent. */
@RunWith(RobolectricTestRunner::class)
class StoreDetailActivityTest {

    @Test
    fun theActivityShowsTheStoreOfItsIntent() {
        val intent = Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity::class.java)
            .putExtra(StoreDetailActivity.EXTRA_STORE_ID, 1234)
        val controller = Robolectric.buildActivity(StoreDetailActivity::class.java, intent).setup()

        val fragment = controller.get().supportFragmentManager.findFragmentByTag(StoreDetailFragment.TAG) as StoreDetailFragment
        assertEquals(1234, fragment.viewModel.storeId)
        // Takes the activity through pause, stop and destroy so that no resumed activity is left
        // behind after the test.
        controller.pause().stop().destroy()
    }
}
