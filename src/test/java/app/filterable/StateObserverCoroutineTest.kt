/*
 * Runs a real product search view model against a fake product repository, while the app's member
 * repository talks to a StandInBackend server started once for the class. A favourite swipe made
 * while signed out must emit a Login navigation event and park the product in the state's campaign
 * field. After a real sign-in with a code from that server, the view model must emit
 * FavorizeProduct for the parked product and clear the field.
 */
package app.filterable

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.checkout7.Product2
import app.di2.AppComponent
import app.model.basket.ResponsiveProductCardViewData
import app.navigation7.NavigationAction
import app.oauth.token.LoginCredentials
import app.paging.PagingResult
import app.productsearch3.FakeProductRepository
import app.productsearch3.productSearchViewModel
import app.search2.SearchOrigin
import app.swipe.ItemRelativePosition
import app.ui.hilt2.awaitUntil
import backend.StandInBackend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.ah.appie.app.AppieApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * A product list's card swiped to the favourites while nobody is signed in asks for the sign-in and keeps the product;
 * once the member signs in, the list opens the favourites sheet for it (the base view model's member observer).
 */
@RunWith(RobolectricTestRunner::class)
class StateObserverCoroutineTest {
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()

    @Test
    fun aProductSwipedToTheFavouritesSignedOutOpensTheFavouritesOnceSignedIn() {
        val product = Product2(webshopId = 1, title = "Elstar")
        // The saved state supplies the origin and query the view model reads when it is created,
        // and the repository holds just the one product.
        val viewModel = productSearchViewModel(
            SavedStateHandle(mapOf("searchOrigin" to SearchOrigin.Discover, "searchQuery" to "appel")), FakeProductRepository(listOf(product)))
        // Waiting for an Idle paging result makes sure the single card exists before it is swiped.
        awaitUntil { viewModel.uiState.value.filterState is PagingResult.DataState.Idle<*, *> }
        val card = viewModel.uiState.value.filterState.dataOrNull!!.data.filterIsInstance<ResponsiveProductCardViewData>().single()
        viewModel.onSwipedToFavorize(ItemRelativePosition(0, null), card.smallProductCardViewData, "zoeken")
        // events is read with first under a timeout, so a missing event fails after five seconds
        // instead of hanging.
        assertEquals(NavigationAction.Login, runBlocking { withTimeout(5_000) { viewModel.events.first() } })
        assertEquals(product, viewModel.uiState.value.campaign)

        // The code comes from the server started in startBackend, and the test stops with an error
        // if none is running.
        val code = standIn?.signInCode() ?: error("no stand-in backend runs")
        val members = (app.generatedComponent() as AppComponent).memberRepositoryProvider.get()
        // Sign-in runs on the IO dispatcher while the loop below idles the Robolectric main looper
        // in 50 ms steps for at most 30 seconds, so main-thread work posted during sign-in can
        // run.
        val signedIn = GlobalScope.async(Dispatchers.IO) { members.verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, code) }
        val deadline = System.currentTimeMillis() + 30_000
        while (!signedIn.isCompleted && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertTrue("the test member is signed in", runBlocking { signedIn.await() })
        // A final idle runs any main-thread work still queued by the sign-in before the next event
        // is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(NavigationAction.FavorizeProduct(product), runBlocking { withTimeout(5_000) { viewModel.events.first() } })
        assertNull(viewModel.uiState.value.campaign)
    }

    companion object {
        private var standIn: StandInBackend? = null

        /** The stand-in backend answers before the application (and so the app's clients) is made. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // Clearing the property afterwards leaves later test classes without this server's
            // base URL.
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
