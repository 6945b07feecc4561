/*
 * Starts the Flutter wrapper activity with a DorsaTorFlutterFragment passed as an intent extra. It
 * then checks the fragment found under that tag and the engine controller's active flow.
 */
package app.dorsator

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.flow2.Route
import nl.ah.appie.framework.flutter.common.BaseEvteTroWrapperActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The Flutter wrapper activity opens the flow its route args name: the scan-your-recipe flow for these. */
@RunWith(RobolectricTestRunner::class)
class DorsaTorFlutterFragmentTest {

    @Test
    fun wrapperActivityShowsTheScanYourRecipeFlow() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), BaseEvteTroWrapperActivity::class.java)
            .putExtra("EvteTroFragmentFactory", DorsaTorFlutterFragment())
        // setup() moves the activity through create, start and resume, so its onCreate work has
        // run before the checks.
        val activity = Robolectric.buildActivity(BaseEvteTroWrapperActivity::class.java, intent).setup().get()

        assertTrue(activity.supportFragmentManager.findFragmentByTag("DorsaTorFlutterFragment") is ScanYourRecipeFragment)
        assertEquals(Route.SCAN_YOUR_RECIPE, activity.engineController.activeFlow?.flow)
    }
}
