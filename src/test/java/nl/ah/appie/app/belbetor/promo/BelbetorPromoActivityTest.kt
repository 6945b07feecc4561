/*
 * Sets the trip repository's started flag before launching the promotion activity, then polls the
 * main looper for up to ten seconds until the activity is finishing. It then checks that the next
 * started activity is the self-scan screen. The flag is reset through the component after the
 * activity is torn down.
 */
package nl.ah.appie.app.belbetor.promo

import android.os.Looper
import app.di2.AppComponent
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.app.belbetor.BelbetorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The self-scan promotion hands over to self-scan once a trip is running: it opens the self-scan screen and ends. */
@RunWith(RobolectricTestRunner::class)
class BelbetorPromoActivityTest {

    @Test
    fun aRunningTripOpensSelfScan() {
        val component = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent
        // Set before setup so the activity sees a running trip as it starts.
        component.belbetorTripRepositoryProvider.get().belbetorStarted.value = true
        val controller = Robolectric.buildActivity(BelbetorPromoActivity::class.java).setup()
        val activity = controller.get()
        // Finishing may happen after asynchronous work, so the loop keeps idling the looper and
        // sleeping until it does or the deadline passes.
        val deadline = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Read before the controller is torn down.
        val started = shadowOf(activity).nextStartedActivity
        controller.pause().stop().destroy()
        // Reset through the same provider it was set on.
        component.belbetorTripRepositoryProvider.get().belbetorStarted.value = false

        assertTrue(activity.isFinishing)
        assertEquals(BelbetorActivity::class.java.name, started.component?.className)
    }
}
