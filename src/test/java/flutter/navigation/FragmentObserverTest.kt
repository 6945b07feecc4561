/*
 * Checks two paths under Robolectric. A wrapper activity launched with a Flutter fragment in its
 * extras ends up with exactly one FragmentObserver plugin, whose fragment is a
 * ScanYourRecipeFragment. A route map sent through EvteTroNorvoTraPluginWrapper turns into an
 * AppEvent given to the attached fragment, and a successful Result reaches the callback.
 */
package flutter.navigation

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.dorsator.DorsaTorFlutterFragment
import app.dorsator.ScanYourRecipeFragment
import app.flow2.Route
import app.injection.FlutterEngineBaseFragment
import app.norvotra.AppEvent
import app.norvotra.EvteTroNorvoTraPluginWrapper
import nl.ah.appie.framework.flutter.common.BaseEvteTroWrapperActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The flow router's FragmentObserver follows the shown flow screen, and a route call from Flutter reaches it as an AppEvent. */
@RunWith(RobolectricTestRunner::class)
class FragmentObserverTest {

    @Test
    fun observerFollowsTheShownFlowScreen() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), BaseEvteTroWrapperActivity::class.java)
            .putExtra("EvteTroFragmentFactory", DorsaTorFlutterFragment())
        // setup() takes the activity through create, start and resume, so the engine controller
        // and its plugins exist before the lookup.
        val activity = Robolectric.buildActivity(BaseEvteTroWrapperActivity::class.java, intent).setup().get()

        // single() fails the test if the engine has no FragmentObserver or more than one.
        val observer = activity.engineController.plugins.filterIsInstance<FragmentObserver>().single()
        assertTrue(observer.fragment is ScanYourRecipeFragment)
    }

    @Test
    fun routeCallReachesTheFragmentAsAppEvent() {
        val seen = mutableListOf<AppEvent>()
        val observer = FragmentObserver()
        observer.onAttach(object : FlutterEngineBaseFragment() {
            override val route = Route.SCAN_YOUR_RECIPE
            // The anonymous fragment records each AppEvent passed to onRouteSelected, so the test
            // sees exactly what the observer forwards.
            override fun onRouteSelected(route: AppEvent) { seen += route }
        })
        var result: Result<Unit>? = null

        // The map with "hostRoute" = "backstage" and "id" = 7 is expected to become
        // AppEvent.Backstage(7, null).
        EvteTroNorvoTraPluginWrapper(observer).routeTo(mapOf("hostRoute" to "backstage", "id" to 7)) { result = it }
        // Idling the main looper runs any work posted there before seen and result are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<AppEvent>(AppEvent.Backstage(7, null)), seen)
        // result!! throws if the callback never ran, which also fails the test.
        assertTrue(result!!.isSuccess)
    }
}
