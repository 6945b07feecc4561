/*
 * Copies the backend data to a temporary folder, removes LOYALTY from member.json's memberships,
 * and starts a StandInBackend over that copy. The test signs in and then builds the view model
 * from ViewModelComponent's Hilt map, with a SavedStateHandle that carries the analytics values.
 * It then awaits the first event and reads the state. Every suspending call goes through call,
 * which runs it on a separate thread while the test thread keeps idling the main looper. Without
 * that, main-thread work the call depends on would never run. The ViewModelStore is cleared after
 * each test.
 */
package app.hilt.fragments2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import analytics9.ProfileSettingsEvents
import app.di2.AppComponent
import app.di2.BaseApplication
import app.di2.ViewModelComponent
import app.member.loyalty.MembershipLoyaltyResolver
import app.oauth.token.LoginCredentials
import backend.StandInBackend
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The card issuer selection's view model (made by ViewModelComponent) for the stand-in's member without the loyalty
 * membership (a copy of its data), who has a bonus card: it asks for the loyalty check's error fixer and loads no banks.
 */
@RunWith(RobolectricTestRunner::class)
class CardIssuersSelectionViewModelTest {
    /**
     * Lazy so the Robolectric application exists by the time the component is first read.
     */
    private val component by lazy {
        (ApplicationProvider.getApplicationContext<android.app.Application>() as BaseApplication).generatedComponent() as AppComponent
    }
    private val store = ViewModelStore()

    @After
    fun clear() = store.clear()

    @Test
    fun aMemberWithoutLoyaltyGetsTheLoyaltyCheckInsteadOfTheBanks() {
        val code = standIn?.signInCode() ?: error("no stand-in backend runs")
        val members = component.memberRepositoryProvider.get()
        // verifyCredentials reports success as true.
        assertEquals(true, call { members.verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, code) })
        // The handle is passed into ViewModelComponent, so the view model is created with these
        // saved values.
        val saved = SavedStateHandle(mapOf("key_analytics_values" to ProfileSettingsEvents.profileSettingsAnalytics))
        val viewModel = ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ViewModelComponent(component, saved).getHiltViewModelMap().getValue(modelClass).get() as T
        })[CardIssuersSelectionViewModel::class.java]

        // first suspends until the view model emits, and call bounds that wait with its timeouts.
        assertEquals(MembershipLoyaltyResolver, call { viewModel.events.first() })
        // The state never leaves Loading because no banks are loaded for this member.
        assertEquals(CardIssuersSelectionState.Loading, viewModel.uiState.value)
    }

    /** Runs [block] on a thread of its own while the main looper runs. */
    private fun <T> call(block: suspend () -> T): T {
        // null means the thread has not answered yet; the Result holds either the value or the
        // thrown exception.
        val result = AtomicReference<Result<T>?>(null)
        // runCatching also captures the TimeoutCancellationException thrown after 30 seconds, so a
        // timeout reaches the test thread as a failure.
        Thread { result.set(runCatching { runBlocking { withTimeout(30_000) { block() } } }) }.start()
        // The outer 40-second deadline is longer than the inner 30-second timeout, so normally the
        // inner timeout reports first.
        val deadline = System.currentTimeMillis() + 40_000
        // Idles the main looper in 50 ms slices so posted work keeps running while the thread
        // works.
        while (result.get() == null && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        // getOrThrow rethrows whatever the block threw, on the test thread.
        return (result.get() ?: error("no answer in time")).getOrThrow()
    }

    companion object {
        private var standIn: StandInBackend? = null
        private var data: File? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            val source = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            // The path is kept in data so that stopBackend can delete the copy.
            val copy = Files.createTempDirectory("no-loyalty-data").toFile().also { data = it }
            // The copy is edited, so the shared source data stays untouched.
            source.copyRecursively(copy)
            val member = File(copy, "member.json")
            // JsonArray.remove deletes the first element equal to "LOYALTY". If the member has no
            // such entry, the file is rewritten unchanged.
            member.writeText(JsonParser.parseString(member.readText()).asJsonObject.apply { getAsJsonArray("memberships").remove(JsonPrimitive("LOYALTY")) }.toString())
            standIn = StandInBackend.start(copy).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
            // Removes the temporary copy after the backend has stopped.
            data?.deleteRecursively()
        }
    }
}
