package messagecenter

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.BaseApplication
import app.di2.ViewModelComponent
import app.oauth.token.LoginCredentials
import backend.StandInBackend
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import messagecenter.model.MessageCenterUiState
import messagecenter.model.MessageHeaderItem
import messagecenter.model.MessageItem
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The message center (opened by Home's messages button) loads the signed-in member's messages from the stand-in
 * backend (data/member.json messages): a date header before each date's messages, read marks as the data keeps them.
 */
@RunWith(RobolectricTestRunner::class)
class MessageCenterStandInTest {
    private val component by lazy {
        (ApplicationProvider.getApplicationContext<android.app.Application>() as BaseApplication).generatedComponent() as AppComponent
    }
    private val store = ViewModelStore()

    @After
    fun clear() = store.clear()

    /** Runs [block] on a thread of its own while the main looper runs. */
    private fun <T> call(block: suspend () -> T): T {
        val result = AtomicReference<Result<T>?>(null)
        // The worker allows 30 s inside runBlocking and the test waits 40 s, so a timeout inside
        // block comes back as a failed Result rather than as the outer "no answer in time" error.
        Thread { result.set(runCatching { runBlocking { withTimeout(30_000) { block() } } }) }.start()
        val deadline = System.currentTimeMillis() + 40_000
        // Idling the main looper in 50 ms steps lets main-thread work that block waits on run;
        // simply blocking this thread could hang if block needs that work.
        while (result.get() == null && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        // getOrThrow rethrows whatever block threw, including the timeout.
        return (result.get() ?: error("no answer in time")).getOrThrow()
    }

    @Test
    fun theSignedInMemberSeesTheMessagesUnderTheirDates() {
        val code = standIn?.signInCode() ?: error("no stand-in backend runs")
        // Sign-in has to succeed before the view model is built, so the fetch runs as the
        // signed-in member.
        assertTrue(call { component.memberRepositoryProvider.get().verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, code) })
        // getValue throws if the requested class has no entry in the map.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ViewModelComponent(component, SavedStateHandle()).getHiltViewModelMap().getValue(modelClass).get() as T
        }
        val viewModel = ViewModelProvider(store, factory)[MessageCenterViewModel::class.java]

        viewModel.fetchMessageList()
        val deadline = System.currentTimeMillis() + 40_000
        // Stops once the state is anything but Loading, or after 40 s; if it ended in another
        // state, the cast below fails.
        while (viewModel.uiState.value == MessageCenterUiState.Loading && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        }

        val rows = (viewModel.uiState.value as MessageCenterUiState.Loaded).messages
        assertEquals(MessageHeaderItem("Vandaag"), rows[0])
        // filterIsInstance drops the headers, so only the two messages are compared, in order.
        assertEquals(listOf("m1" to true, "m2" to false), rows.filterIsInstance<MessageItem>().map { it.id to it.isRead })
        // With m1 at index 1, a second header at index 2 places m2 under "Deze week".
        assertEquals(MessageHeaderItem("Deze week"), rows[2])
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The backend.data property can override the folder; otherwise the path is resolved
            // against the working directory.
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
