package app.checkin.listeners

import androidx.lifecycle.SavedStateHandle
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.navigation6.ScreenDestination
import backend.StandInBackend
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.ah.appie.app.AppieApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The check-in as the app's view model component makes it, for the stand-in's member (a webshop member with delivered
 * orders and no open one): it starts at the delivery slot selection.
 */
@RunWith(RobolectricTestRunner::class)
class CheckInViewModelStandInTest {

    /**
     * The getter reads the component from the running Robolectric application on every access.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent

    @Test
    fun aWebshopMemberWithoutAnOpenOrderStartsAtTheSlotSelection() {
        // Sign-in runs on Dispatchers.IO, so the test thread stays free to pump the main looper
        // while it works.
        val signIn = GlobalScope.async(Dispatchers.IO) {
            component.memberRepositoryProvider.get().verifyCredentials(app.oauth.token.LoginCredentials.LOGIN_EXCHANGE_CODE, standIn!!.signInCode())
        }
        // The main looper is idled in 50 ms steps until the sign-in finishes, so any main-thread
        // work the sign-in posts can run meanwhile.
        while (!signIn.isCompleted) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        // The job has already completed, so await returns at once; the timeout only bounds it, and
        // the sign-in must have reported true.
        assertTrue(runBlocking { withTimeout(1_000) { signIn.await() } })

        // getValue throws if the map holds no entry for CheckInViewModel, instead of returning
        // null.
        val viewModel = ViewModelComponent(component, SavedStateHandle())
            .getHiltViewModelMap().getValue(CheckInViewModel::class.java).get() as CheckInViewModel
        val deadline = System.currentTimeMillis() + 30_000
        // The loop polls until a destination appears or 30 seconds pass; on timeout the assertion
        // below fails on the null value.
        while (viewModel.destination.value == null && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        assertEquals(ScreenDestination.SlotSelection, viewModel.destination.value)
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The backend.data property overrides the relative default path, which resolves
            // against the working directory.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            // The base URL property is set as soon as the backend starts, before the test builds
            // anything that may read it.
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // The safe call skips stopping when start never assigned the backend.
            standIn?.stop()
            standIn = null
            // Clearing the property keeps a stale URL from reaching classes that run later.
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
