/*
 * Sets up DorsaTorFlutterActivity through the full create, start and resume lifecycle, then checks
 * three results of that start: the fragment tagged DorsaTorFlutterFragment is a
 * ScanYourRecipeFragment, the engine controller's active flow is the scan-your-recipe route, and
 * injection has filled accountManager.
 */
package nl.ah.appie.cooking.presentation.tabs.cookbook.scanner

import app.dorsator.ScanYourRecipeFragment
import app.flow2.Route
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The scan-your-recipe activity injects itself and shows the scan-your-recipe Flutter flow. */
@RunWith(RobolectricTestRunner::class)
class DorsaTorFlutterActivityTest {

    @Test
    fun theActivityShowsTheScanYourRecipeFlow() {
        val controller = Robolectric.buildActivity(DorsaTorFlutterActivity::class.java).setup()
        val activity = controller.get()

        assertTrue(activity.supportFragmentManager.findFragmentByTag("DorsaTorFlutterFragment") is ScanYourRecipeFragment)
        assertEquals(Route.SCAN_YOUR_RECIPE, activity.engineController.activeFlow?.flow)
        assertNotNull(activity.accountManager)
        // The lifecycle is ended explicitly so the activity and its fragment are torn down before
        // the next test.
        controller.pause().stop().destroy()
    }
}
