/*
 * Runs PushNotificationSettingsViewModel against a local backend started by StandInBackend. The
 * class rules start it once from a data directory and publish its base URL as a system property.
 * The test signs in through the application's own member repository, builds the view model through
 * ViewModelComponent, and waits until settingsState becomes Content or Error. The call helper runs
 * the blocking work on a separate thread while driving the main looper, so work posted there still
 * runs while the test waits.
 */
package notificationsettings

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
import notifications.settings.CommunicationTopicViewData
import notifications.settings.ListState
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The push notification settings (notificationsettings/PushNotificationSettingsFragment's view model as ViewModelComponent
 * makes it) load the signed-in member's push consents from the stand-in: the important delivery topic, subscribed
 * (data/member.json communicationConsents), and the personal bonus among the additional ones.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationSettingsViewModelStandInTest {
    /**
     * This is lazy, so the generated component is read only once the test's application exists.
     */
    private val component by lazy {
        (ApplicationProvider.getApplicationContext<android.app.Application>() as BaseApplication).generatedComponent() as AppComponent
    }

    /** Runs [block] on a thread of its own while the main looper runs. */
    private fun <T> call(block: suspend () -> T): T {
        // The result stays null until the worker thread finishes. Result keeps any exception the
        // block threw, so getOrThrow rethrows it on the test thread.
        val result = AtomicReference<Result<T>?>(null)
        Thread { result.set(runCatching { runBlocking { withTimeout(30_000) { block() } } }) }.start()
        // The 40 s deadline outlasts the block's 30 s timeout, so a hung block usually ends in a
        // timeout exception rather than in the no answer error.
        val deadline = System.currentTimeMillis() + 40_000
        // Each pass advances the main looper's clock by 50 ms and runs whatever became due.
        while (result.get() == null && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        return (result.get() ?: error("no answer in time")).getOrThrow()
    }

    @Test
    fun theMembersPushConsentsLoad() {
        // Fails at once when startBackend left no backend running.
        val code = standIn?.signInCode() ?: error("no stand-in backend runs")
        val members = component.memberRepositoryProvider.get()
        assertTrue("the test member is signed in", call { members.verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, code) })
        val store = ViewModelStore()
        // The factory looks up the requested class in a fresh ViewModelComponent's Hilt view model
        // map. getValue throws when the map has no entry for that class.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ViewModelComponent(component, SavedStateHandle()).getHiltViewModelMap().getValue(modelClass).get() as T
        }
        val viewModel = ViewModelProvider(store, factory)[PushNotificationSettingsViewModel::class.java]
        try {
            val content = call {
                var state = viewModel.settingsState.value
                // Polls every 50 ms; any state other than Content or Error counts as still
                // loading. An Error ends the loop, but then the cast to Content throws.
                while (state !is ListState.Content && state != ListState.Error) { kotlinx.coroutines.delay(50); state = viewModel.settingsState.value }
                state
            } as ListState.Content
            val important = content.importantInformationList.list.single() as CommunicationTopicViewData
            assertEquals("DELIVERY" to true, important.id to important.isSubscribed)
            assertEquals(listOf("PERSONAL_BONUS"), content.additionalInformationList!!.list.map { (it as CommunicationTopicViewData).id })
        } finally {
            // Clearing the store clears the view model, so its work stops before the next test.
            store.clear()
        }
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The backend.data property overrides the default relative directory, and absoluteFile
            // resolves the path against the working directory.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            // Clearing the URL property keeps later test classes in the same JVM from reaching
            // this stopped backend.
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
