package cards

import android.app.Application
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.cards.DebitCardViewData
import app.cards.ViewState
import app.di2.AppComponent
import app.hilt2.HiltHostActivity
import app.oauth.token.LoginCredentials
import backend.StandInBackend
import checkout.orderoverview.faq.FaqDialogFragment
import checkout.orderoverview.faq.FaqSection
import com.eldevex.albertheijn.R
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The cards route's (cards/CardsOverviewFragment) events that leave the route: a card the backend refuses to make the
 * default shows the error dialog (app.errors.GenericErrorPopup, the generic wording), more information the payment FAQ
 * beside the route. The route is added without a container (its Compose content is not drawn).
 */
@RunWith(RobolectricTestRunner::class)
class CardsOverviewEventsTest {
    private val component by lazy {
        (ApplicationProvider.getApplicationContext<Application>() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
    }

    @Before
    fun signIn() {
        val code = standIn?.signInCode() ?: error("no stand-in backend runs")
        assertTrue(runBlocking { component.memberRepositoryProvider.get().verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, code) })
    }

    @Test
    fun aRefusedCardShowsTheErrorDialogAndMoreInfoThePaymentFaq() {
        val controller = Robolectric.buildActivity(HiltHostActivity::class.java).setup()
        try {
            val manager = controller.get().supportFragmentManager
            val route = CardsOverviewFragment()
            manager.beginTransaction().add(route, "cards").commitNow()
            awaitUntil { route.viewModel.uiStateFlow.value is ViewState.CardsAvailable }

            route.viewModel.onCardRadioButtonClicked(DebitCardViewData("dct-9", "ING", "Andere pas", null))
            awaitUntil { manager.findFragmentByTag("b") != null }
            val error = manager.findFragmentByTag("b") as DialogFragment
            assertEquals(route.getString(R.string.dialog_error_unspecific_title), error.requireArguments().getString("title"))

            route.viewModel.onMoreInfoClicked()
            awaitUntil { manager.findFragmentByTag("FaqFragment") != null }
            val faq = manager.findFragmentByTag("FaqFragment") as FaqDialogFragment
            assertEquals(FaqSection.DCT_ROOT, faq.requireArguments().getSerializable("paymentFaqSection"))
        } finally {
            // the FAQ's loading page animates for as long as it is shown: end it with the host
            controller.pause().stop().destroy()
            ShadowLooper.idleMainLooper()
        }
    }

    /** Runs the main looper until [done] holds (the route's calls run on background dispatchers). */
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
