/*
 * Attaches a PromoListener fragment to a HiltHostActivity built by Robolectric and checks that
 * attaching fills its activityIntentFactory and dataSource fields and links its screen view
 * provider to its settings view model. Before any test in the class, a StandInBackend is started
 * on a data folder and its base URL is published as the system property named by
 * StandInBackend.BASE_URL_SETTING. After all tests it is stopped and the property is cleared.
 */
package checkout.completeorder

import android.os.Looper
import app.hilt2.HiltHostActivity
import backend.StandInBackend
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The checkout's first step (the decompiled copy) is injected on attach and tracks its screen views by its view model. */
@RunWith(RobolectricTestRunner::class)
class PromoListenerTest {

    @Test
    fun isInjectedAndItsViewModelTracksTheScreen() {
        val host = Robolectric.buildActivity(HiltHostActivity::class.java).setup()
        try {
            val step = PromoListener()
            // commitNow adds the fragment synchronously under the tag CompleteOrderFragment, so it
            // is attached when this line returns; idling the main looper then runs any work the
            // attach posted.
            host.get().supportFragmentManager.beginTransaction().add(step, "CompleteOrderFragment").commitNow()
            shadowOf(Looper.getMainLooper()).idle()

            assertNotNull(step.activityIntentFactory)
            assertNotNull(step.dataSource)
            // assertSame, not assertEquals: the screen view provider must be the very object
            // settingsViewModel.value returns.
            assertSame(step.settingsViewModel.value, step.screenViewProvider)
        } finally {
            // The finally block tears the activity down even when an assertion fails.
            host.pause().stop().destroy()
        }
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The data folder comes from the backend.data system property, else
            // stubs/backend/data, resolved against the working directory.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // The ?. skips stopping when start threw before standIn was set; clearing the field
            // and the property keeps later test classes from seeing this server's URL.
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
