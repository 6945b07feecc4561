/*
 * Signs the member in against a StandInBackend, which is started once for the class on a temporary
 * copy of its data directory. It then gets ChatViewModel through the factory that the activity
 * component exposes. Sign-in runs on a plain thread while the test pumps the main looper. The test
 * polls the subscription through GetMemberUseCase until it shows up or the deadline passes.
 */
package nl.ah.appie.chat

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.BaseApplication
import app.member.holder.GetMemberUseCase
import app.oauth.token.LoginCredentials
import backend.StandInBackend
import chatweb.ChatViewModel
import di.ActivityInjectionComponent
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.ah.appie.member.domain.model.SubscriptionModel
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The chat screen's view model, as its activity's component makes it, offers the stand-in member the chat's pushes and subscribes on yes. */
@RunWith(RobolectricTestRunner::class)
class ChatViewModelTest {

    @Test
    fun theSignedInMemberIsOfferedTheChatPushesAndSubscribesOnYes() {
        val application = ApplicationProvider.getApplicationContext<android.app.Application>()
        val component = (application as BaseApplication).generatedComponent() as AppComponent
        val members = component.memberRepositoryProvider.get()
        // Takes the sign-in code from the running backend, and fails at once if the class setup
        // did not start one.
        val code = standIn?.signInCode() ?: error("no stand-in backend runs")
        val signedIn = AtomicReference<Result<Boolean>?>(null)
        // verifyCredentials blocks on its own thread with a 30 second timeout. runCatching stores
        // a failure in the reference as well, so the wait below ends either way.
        Thread { signedIn.set(runCatching { runBlocking { withTimeout(30_000) { members.verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, code) } } }) }.start()
        waitFor { signedIn.get() != null }
        assertTrue(signedIn.get()!!.getOrThrow())

        val store = ViewModelStore()
        val viewModel = ViewModelProvider(store, ActivityInjectionComponent.chatViewModelFactory(component))[ChatViewModel::class.java]
        // Before the positive click the member can be asked; after subscribing, the same check is
        // expected to be false.
        assertTrue(viewModel.canRequestPushNewChatCustomerServiceNotification())

        viewModel.positiveButtonClicked()
        val subscribed = { SubscriptionModel.PUSH_NEW_CHAT_CUSTOMER_SERVICE in GetMemberUseCase(members).getMemberState().subscriptions }
        waitFor(subscribed)

        assertTrue(subscribed())
        assertFalse(viewModel.canRequestPushNewChatCustomerServiceNotification())
        store.clear()
    }

    private fun waitFor(done: () -> Boolean) {
        // Polls done against a 40 second wall-clock limit, idling the main looper in 50 ms steps.
        // On timeout it returns silently, and the assertion that follows reports the failure.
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
            // Copies the data to a temporary directory so the backend works on the copy, and any
            // changes it makes stay out of the source directory.
            val copy = Files.createTempDirectory("chat-data").toFile().also { data = it }
            source.copyRecursively(copy)
            // Publishes the backend's base URL under BASE_URL_SETTING before any test runs;
            // stopBackend clears it again.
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
