/*
 * Starts StoreSelectorFlutterActivity with no intent extras and checks what it sets up on its own:
 * a StoreSelectorFlutterFragment under that class name as its tag, and an active flow on its
 * engine controller whose route is Route.STORE_SELECTOR.
 */
package nl.ah.appie.storefinder

import app.flow2.Route
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import storeselection.StoreSelectorFlutterFragment

/** The store selector activity opens the Flutter store picker on its own route. */
@RunWith(RobolectricTestRunner::class)
class StoreSelectorFlutterActivityTest {

    @Test
    fun theActivityShowsTheStorePickerFlow() {
        val controller = Robolectric.buildActivity(StoreSelectorFlutterActivity::class.java).setup()
        val activity = controller.get()

        assertTrue(activity.supportFragmentManager.findFragmentByTag("StoreSelectorFlutterFragment") is StoreSelectorFlutterFragment)
        // With no active flow, ?. yields null and the assertion fails instead of throwing.
        assertEquals(Route.STORE_SELECTOR, activity.engineController.activeFlow?.flow)
        controller.pause().stop().destroy()
    }
}
