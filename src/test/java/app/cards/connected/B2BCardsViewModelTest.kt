package app.cards.connected

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.cards.PageState
import app.cards.ScreenEffect
import app.di2.AppComponent
import app.di2.BaseApplication
import app.di2.ViewModelComponent
import app.label.text.RawString
import app.oauth.token.LoginCredentials
import backend.StandInBackend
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
 * A business member's new card (the stand-in's member made one in a copy of its data): the cards route's view model asks
 * for the B2B warning, and the B2B sheet's view model (both made by ViewModelComponent) shows the CMS's connected-cards copy.
 */
@RunWith(RobolectricTestRunner::class)
class B2BCardsViewModelTest {
    /**
     * Lazy so the Robolectric application exists before the component is read.
     */
    private val component by lazy {
        (ApplicationProvider.getApplicationContext<android.app.Application>() as BaseApplication).generatedComponent() as AppComponent
    }
    private val store = ViewModelStore()
    /**
     * Each creation builds a new ViewModelComponent with an empty SavedStateHandle and looks the
     * requested class up in its Hilt map; getValue throws for a class the map lacks.
     */
    private val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ViewModelComponent(component, SavedStateHandle()).getHiltViewModelMap().getValue(modelClass).get() as T
    }

    /**
     * Clearing the store after each test clears the view models it holds.
     */
    @After
    fun clear() = store.clear()

    @Test
    fun aBusinessMemberIsWarnedWithTheSheetsCopy() {
        val code = standIn?.signInCode() ?: error("no stand-in backend runs")
        val members = component.memberRepositoryProvider.get()
        assertEquals(true, call { members.verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, code) })
        val cards = ViewModelProvider(store, factory)[ConnectedCardsViewModel::class.java]
        cards.onConnectCardClicked()
        // first() takes the earliest event, so the warning must be the first effect after the
        // click.
        assertEquals(ScreenEffect.ConnectNewCard(warnB2BUser = true), call { cards.eventsFlow.first() })

        val sheet = ViewModelProvider(store, factory)[B2BCardsViewModel::class.java]
        val content = call { sheet.state.first { it is PageState.Content } } as PageState.Content
        assertEquals(RawString("Zakelijke betaalpas koppelen"), content.title)
    }

    /** Runs [block] on a thread of its own while the main looper runs (the view models act on the main thread). */
    private fun <T> call(block: suspend () -> T): T {
        val result = AtomicReference<Result<T>?>(null)
        // runCatching keeps any failure, including the 30-second timeout, so getOrThrow rethrows
        // it on the test thread.
        Thread { result.set(runCatching { runBlocking { withTimeout(30_000) { block() } } }) }.start()
        val deadline = System.currentTimeMillis() + 40_000
        // Idles the main looper in 50 ms steps so work the block posts to the main thread runs;
        // the 40-second deadline outlasts the inner 30-second timeout, so the timeout fails first.
        while (result.get() == null && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        return (result.get() ?: error("no answer in time")).getOrThrow()
    }

    companion object {
        private var standIn: StandInBackend? = null
        private var data: File? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The backend.data property overrides the data directory; otherwise stubs/backend/data
            // is resolved against the working directory.
            val source = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            val copy = Files.createTempDirectory("b2b-data").toFile().also { data = it }
            source.copyRecursively(copy)
            val member = File(copy, "member.json")
            // Only the first exact match, with one space after the colon, is replaced; without a
            // match the file stays as copied.
            member.writeText(member.readText().replaceFirst("\"isB2B\": false", "\"isB2B\": true"))
            // The base URL is published as a system property before any test of the class runs.
            standIn = StandInBackend.start(copy).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
            // Deletes the temporary copy; the shown code writes only to the copy, never to the
            // source data.
            data?.deleteRecursively()
        }
    }
}
