/*
 * Before the class runs, a StandInBackend is started on a temporary copy of the backend data, and
 * its base URL is published as a system property. The test signs in through the app component's
 * member repository with an exchange code from that backend, then launches MyCardsActivity and
 * waits for its adapter to fill. After the class, the backend is stopped, the property is cleared
 * and the copy is deleted.
 */
package nl.ah.appie.mycards.overview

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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The cards screen, as the loyalty card screen's launcher starts it, pages through the stand-in member's cards. */
@RunWith(RobolectricTestRunner::class)
class MyCardsActivityTest {

    @Test
    fun showsTheMembersLoyaltyCard() {
        val application = ApplicationProvider.getApplicationContext<android.app.Application>()
        val members = ((application as BaseApplication).generatedComponent() as AppComponent).memberRepositoryProvider.get()
        // This fails at once with a clear message if startBackend left no running backend.
        val code = standIn?.signInCode() ?: error("no stand-in backend runs")
        val signedIn = AtomicReference<Result<Boolean>?>(null)
        // The sign-in runs on its own thread with runBlocking, so the test thread stays free to
        // idle the main looper meanwhile. runCatching turns a failure or the 30 second timeout
        // into a Result, so the reference is always set once the thread ends.
        Thread { signedIn.set(runCatching { runBlocking { withTimeout(30_000) { members.verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, code) } } }) }.start()
        waitFor { signedIn.get() != null }
        // getOrThrow rethrows a sign-in failure on the test thread, so the test fails with that
        // cause rather than a plain false.
        assertTrue(signedIn.get()!!.getOrThrow())

        val intent = MyCardsActivity.createIntent(application, showOnlySeldeNex = true, isSeldeNexPreview = false)
        val controller = Robolectric.buildActivity(MyCardsActivity::class.java, intent).setup()
        val activity = controller.get()
        // The cards load asynchronously, so the adapter is polled until it holds at least one
        // card.
        waitFor { activity.adapter.count > 0 }

        assertEquals(listOf("2620000000015"), activity.adapter.cards.map { it.number })
        controller.pause().stop().destroy()
    }

    /**
     * Idles the main looper in 50 ms steps until done returns true or 40 seconds pass; on timeout
     * it returns quietly and the caller's next assertion reports the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 40_000
        while (!done() && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
    }

    companion object {
        private var standIn: StandInBackend? = null
        private var data: File? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The "backend.data" system property overrides the default directory, which is
            // resolved against the working directory.
            val source = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            // The backend works on a throwaway copy, so the source directory keeps its contents
            // between runs.
            val copy = Files.createTempDirectory("my-cards-data").toFile().also { data = it }
            source.copyRecursively(copy)
            standIn = StandInBackend.start(copy).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // Safe calls let cleanup run even if startBackend failed before setting both fields.
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
            data?.deleteRecursively()
        }
    }
}
