/*
 * Logs in against the backend StandInBackend serves, then builds ZalveLiaViewModel from the app's
 * graph for one order and waits for its first state past Loading. Every suspend call goes through
 * io, which runs it on Dispatchers.IO while the test thread advances the main looper, so work the
 * call posts to the main looper can still run.
 */
package app.zalvelia.details

import androidx.lifecycle.SavedStateHandle
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.support.SupportState
import backend.StandInBackend
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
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

/** A delivered order's cost overview (the order detail's "cost overview" row) loads from the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class ZalveLiaStandInTest {

    /**
     * A getter, so each use asks the current Robolectric application for its component.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent

    private fun <T> io(block: suspend () -> T): T {
        // The async call starts at once on IO. The loop below pumps the main looper in 50 ms steps
        // for up to 30 s.
        val call = GlobalScope.async(Dispatchers.IO) { block() }
        val deadline = System.currentTimeMillis() + 30_000
        while (!call.isCompleted && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        // If the call is still running after the loop, withTimeout stops the wait after one more
        // second. An exception thrown by the block is rethrown by await.
        return runBlocking { withTimeout(1_000) { call.await() } }
    }

    @Test
    fun theDeliveredOrdersCostOverviewLoads() {
        // Login runs first, and its Boolean result must be true.
        assertTrue(io { component.memberRepositoryProvider.get().verifyCredentials(app.oauth.token.LoginCredentials.LOGIN_EXCHANGE_CODE, standIn!!.signInCode()) })
        val viewModel = ViewModelComponent(component, SavedStateHandle(mapOf("ArgOrderId" to 70011111)))
            .hiltViewModelMap.getValue(ZalveLiaViewModel::class.java).get() as ZalveLiaViewModel
        val state = io { withTimeout(20_000) { viewModel.uiStateFlow.first { it !is SupportState.Loading } } }
        // The order id goes in as an Int and must come back in the view data as the String
        // 70011111.
        assertEquals("70011111", (state as SupportState.Loaded).viewData.orderId)
    }

    companion object {
        private var standIn: StandInBackend? = null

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
            // Cleared together with the address property, so no later class sees either.
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
