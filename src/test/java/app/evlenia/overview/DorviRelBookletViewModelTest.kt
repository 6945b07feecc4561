/*
 * Signs in the member of the StandInBackend started in the companion through the application's
 * member repository. It then builds DorviRelBookletViewModel over GraphQlQueries and
 * GetMemberUseCase. It waits for the view state to leave Loading and checks the title and the
 * booklet stamp counts. Then it drives selection, quantity and the age check result, and reads the
 * add-to-cart event from eventFlow. The idle-and-sleep helper lets work posted to the main looper
 * run while the test waits.
 */
package app.evlenia.overview

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.BaseApplication
import app.graphql.GraphQlQueries
import app.member.holder.GetMemberUseCase
import app.oauth.token.LoginCredentials
import backend.StandInBackend
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The booklet purchase screen's view model on the stand-in's test member (data/stamps.json: 260
 * stamps towards a booklet of 490): the booklets on offer, the chosen one's quantity, and add to
 * cart held back for the under age.
 */
@RunWith(RobolectricTestRunner::class)
class DorviRelBookletViewModelTest {
    /**
     * The component comes from the Robolectric application, so the repository and GraphQL client
     * are the ones the application itself provides.
     */
    private val component =
        (ApplicationProvider.getApplicationContext<android.app.Application>() as BaseApplication).generatedComponent() as AppComponent

    @Test
    fun offersTheBookletsAndAddsTheChosenOnesToTheCartOnlyForTheOfAge() {
        // The test cannot run without the backend started in startBackend; error fails it at once
        // with that message.
        val code = standIn?.signInCode() ?: error("no stand-in backend runs")
        val members = component.memberRepositoryProvider.get()
        val signedIn = AtomicReference<Boolean?>(null)
        // Sign-in runs with runBlocking on its own thread while this thread keeps idling the main
        // looper, so work that sign-in posts to the main thread can run. The AtomicReference hands
        // the result across threads, and null means sign-in has not finished yet.
        Thread { signedIn.set(runBlocking { members.verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, code) }) }.start()
        idleUntil { signedIn.get() != null }
        assertTrue(signedIn.get()!!)

        val viewModel = DorviRelBookletViewModel(GraphQlQueries(component.graphQLClientProvider.get()), GetMemberUseCase(members))
        idleUntil { viewModel.viewState.value !is BookletViewState.Loading }
        val data = (viewModel.viewState.value as BookletViewState.ShowData).viewData
        // The title reads the collected stamps over the booklet size: 260 of 490.
        assertEquals("260 / 490", data.title)
        // Three booklets are offered, at one, two and three times 490 stamps.
        assertEquals(listOf(490, 980, 1470), data.items.map { it.stamps })

        viewModel.onBookletSelected(data.items[1])
        viewModel.onQuantityChanged(3)
        viewModel.onAgeCheckResult(true)
        viewModel.onAddToCartClick()
        // After onAgeCheckResult(true), add to cart emits nothing within 500 ms, so
        // withTimeoutOrNull gives null.
        assertNull(runBlocking { withTimeoutOrNull(500) { viewModel.eventFlow.first() } })

        viewModel.onAgeCheckResult(false)
        viewModel.onAddToCartClick()
        // After onAgeCheckResult(false) the same click emits AddToCart. Its 3 is the quantity set
        // above.
        assertEquals(BookletPurchaseEvent.AddToCart(2, 3), runBlocking { withTimeout(5_000) { viewModel.eventFlow.first() } })
    }

    /**
     * Polls the condition, idling the main looper and sleeping 10 ms each pass, for at most 40
     * seconds. It returns without failing on timeout; the assertions that follow decide the
     * result.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 40_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The "backend.data" system property overrides the default data folder, and the path
            // is resolved against the working directory.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // Stopping the backend and clearing the property keeps classes run later in this JVM
            // from reaching a stopped server.
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
