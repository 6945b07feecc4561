package nl.ah.appie.login

import android.app.Activity
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.navigation8.DefaultIntentFactory
import backend.StandInBackend
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The sign-in screen, started by the app's login intent, signs the stand-in's test member in (the login web flow's page
 * hands out a code, the member repository exchanges it) and closes with RESULT_OK, which the callers read as signed in.
 */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @Test
    fun theLoginIntentSignsTheTestMemberInAndReturnsOk() {
        val intent = DefaultIntentFactory(RuntimeEnvironment.getApplication()).createLoginIntent()
        val controller = Robolectric.buildActivity(LoginActivity::class.java, intent).setup()
        try {
            val activity = controller.get()
            val deadline = System.currentTimeMillis() + 20_000
            while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(20)
            }
            assertTrue(activity.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        } finally {
            controller.pause().stop().destroy()
        }
    }

    companion object {
        private var standIn: StandInBackend? = null

        /** The stand-in backend answers before the application (and so the app's clients) is made. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
