package seldenex

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.BaseApplication
import app.oauth.token.LoginCredentials
import backend.StandInBackend
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The digital loyalty card screen's view model, for the stand-in's signed-in member: it asks for the digital card and shows the member's card number. */
@RunWith(RobolectricTestRunner::class)
class SeldeNexOverviewViewModelTest {

    @Test
    fun theSignedInMembersDigitalCardShowsItsNumber() {
        val component = (ApplicationProvider.getApplicationContext<android.app.Application>() as BaseApplication).generatedComponent() as AppComponent
        val members = component.memberRepositoryProvider.get()
        // Fails at once if the class setup started no backend.
        val code = standIn?.signInCode() ?: error("no stand-in backend runs")
        val result = AtomicReference<Result<Boolean>?>(null)
        // Sign-in runs on its own thread with a 30 second timeout; any exception is captured as a
        // Result so the test thread, which keeps idling the looper meanwhile, can rethrow it.
        Thread { result.set(runCatching { runBlocking { withTimeout(30_000) { members.verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, code) } } }) }.start()
        waitFor { result.get() != null }
        // getOrThrow rethrows a failed sign-in; a successful one must answer true.
        assertTrue(result.get()!!.getOrThrow())

        val viewModel = SeldeNexOverviewViewModel(members)
        // barcodeUrl turning non-null is taken as the view model having loaded; the login and
        // registration values are read after it.
        waitFor { viewModel.barcodeUrl.value != null }

        assertEquals(true, viewModel.loggedInState.value)
        assertEquals(true, viewModel.isRegistered.value)
        assertEquals("2620000000015", viewModel.barcodeUrl.value)
    }

    private fun waitFor(done: () -> Boolean) {
        // Polls for up to 40 seconds, idling the looper 50 ms per round; on timeout it returns
        // quietly and the following assertions fail instead.
        val deadline = System.currentTimeMillis() + 40_000
        while (!done() && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
    }

    companion object {
        private var standIn: StandInBackend? = null
        private var data: File? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            val source = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            // The backend works on a fresh temporary copy of the data, kept in data so it can be
            // deleted after the class.
            val copy = Files.createTempDirectory("digital-card-data").toFile().also { data = it }
            source.copyRecursively(copy)
            standIn = StandInBackend.start(copy).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
            data?.deleteRecursively()
        }
    }
}
