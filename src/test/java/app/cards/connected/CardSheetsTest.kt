/*
 * Signs the test member in before each test, then hosts CardsOverviewFragment in a Hilt host
 * activity and drives its view model. Once one card has loaded, the settings click must open a
 * CardSettingsFragment under bottomSheetTag. Its arguments must name that card and its view must
 * list rename, then delete. awaitUntil bridges the view model's background work and the main
 * looper.
 */
package app.cards.connected

import android.app.Application
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import androidx.test.core.app.ApplicationProvider
import app.cards.ViewState
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.di2.createConnectedCardsViewModel
import app.hilt2.HiltHostActivity
import app.oauth.token.LoginCredentials
import backend.StandInBackend
import cards.CardsOverviewFragment
import com.eldevex.albertheijn.R
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The card sheets of the cards route (cards/CardsOverviewFragment): a card's settings sheet opens from the route for that
 * card (the deletion: cards.CardsOverviewDeleteTest). The sheets' Compose content is not drawn (the route is added without
 * a container).
 */
@RunWith(RobolectricTestRunner::class)
class CardSheetsTest {
    /**
     * Reached through GeneratedComponentManager and cast to AppComponent; lazy so the application
     * exists first.
     */
    private val component by lazy {
        (ApplicationProvider.getApplicationContext<Application>() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
    }

    @Before
    fun signIn() {
        val code = standIn?.signInCode() ?: error("no stand-in backend runs")
        assertTrue(runBlocking { component.memberRepositoryProvider.get().verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, code) })
    }

    @Test
    fun aCardsSettingsSheetOpensForItWithRenameAndDelete() {
        // setup drives the activity through create, start and resume so fragments can be added to
        // it.
        val controller = Robolectric.buildActivity(HiltHostActivity::class.java).setup()
        try {
            val route = CardsOverviewFragment()
            // commitNow adds the route synchronously, so its view model can be read on the next
            // line.
            controller.get().supportFragmentManager.beginTransaction().add(route, "cards").commitNow()
            awaitUntil { route.viewModel.uiStateFlow.value is ViewState.CardsAvailable }
            // single throws unless exactly one card is loaded.
            val card = (route.viewModel.uiStateFlow.value as ViewState.CardsAvailable).items.single().card

            route.viewModel.onCardSettingsClicked(card)
            // The sheet is ready once its view exists, which the row lookup below needs.
            awaitUntil { route.childFragmentManager.findFragmentByTag("bottomSheetTag")?.view != null }
            val sheet = route.childFragmentManager.findFragmentByTag("bottomSheetTag") as CardSettingsFragment
            val args = sheet.requireArguments().getParcelable<CardSettingsArgs>("ArgCardSettings")!!
            assertEquals("dct-1" to "Betaalrekening", args.id to args.cardAlias)
            // Reads the title text of each row inside items_wrapper, in layout order.
            val rows = sheet.requireView().findViewById<LinearLayout>(R.id.items_wrapper).children
                .map { it.findViewById<TextView>(R.id.title_text_view).text.toString() }.toList()
            assertEquals(listOf(R.string.profile_setting_chip_card_settings_rename, R.string.profile_setting_chip_card_settings_delete)
                .map { sheet.getString(it) }, rows)
        } finally {
            // Runs even when an assertion fails, so the activity is torn down before the next
            // test.
            controller.pause().stop().destroy()
        }
    }

    /** Runs the main looper until [done] holds (the sheets' calls run on background dispatchers). */
    private fun awaitUntil(done: () -> Boolean) {
        // Gives up after 20 seconds without failing; the caller's next cast or lookup then throws.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            // The short sleep lets background threads progress between looper passes.
            Thread.sleep(20)
        }
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            // Unlike the B2B test, this class uses the data directory as is, without a copy.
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
