package cards

import app.cards.connected.*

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
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * A card's delete sheet on the cards route (cards/CardsOverviewFragment): the sheet deletes the card at the stand-in
 * backend, and the route's view model reloads the cards without it (the member's only active card: none is left). The
 * sheet's Compose content is not drawn (it is added without a container).
 */
@RunWith(RobolectricTestRunner::class)
class CardsOverviewDeleteTest {
    private val component by lazy {
        (ApplicationProvider.getApplicationContext<Application>() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
    }

    @Before
    fun signIn() {
        val code = standIn?.signInCode() ?: error("no stand-in backend runs")
        assertTrue(runBlocking { component.memberRepositoryProvider.get().verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, code) })
    }

    @Test
    fun theDeleteSheetDeletesTheCardAndTheRouteReloadsWithoutIt() {
        val controller = Robolectric.buildActivity(HiltHostActivity::class.java).setup()
        var route: ConnectedCardsViewModel? = null
        try {
            val manager = controller.get().supportFragmentManager
            var deleted: Boolean? = null
            manager.setFragmentResultListener("DELETE_CARD_CALLBACK", controller.get()) { _, result -> deleted = result.getBoolean("ARG_DELETE_CARD_RESULT") }
            val sheet = DeleteCardFragment().apply {
                arguments = bundleOf("ArgCardSettings" to CardSettingsArgs("dct-1", "ING", null, "Betaalrekening"))
                showsDialog = false
            }
            manager.beginTransaction().add(sheet, "deleteDialogTag").commitNow()
            assertNotNull(sheet.fragmentFactory)

            sheet.viewModel.deleteCard()
            awaitUntil { deleted != null }
            assertEquals(true, deleted)

            val cards = ViewModelComponent(component, SavedStateHandle()).createConnectedCardsViewModel().also { route = it }
            cards.onCardDeleted(true)
            // The member's only active card is gone: the route offers to connect one.
            awaitUntil { cards.uiStateFlow.value is ViewState.EnrollNotAvailable }
            assertTrue(cards.uiStateFlow.value is ViewState.EnrollNotAvailable)
        } finally {
            // the view model stands in no store: its work ends with the test, or it runs on into the next tests' main looper
            route?.viewModelScope?.cancel()
            controller.pause().stop().destroy()
        }
    }

    /** Runs the main looper until [done] holds (the sheets' calls run on background dispatchers). */
    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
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
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
