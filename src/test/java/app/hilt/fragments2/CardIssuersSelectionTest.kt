package app.hilt.fragments2

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.enrollment.EnrollmentFragment
import app.hilt2.HiltHostActivity
import app.oauth.token.LoginCredentials
import backend.StandInBackend
import cards.CardsOverviewFragment
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import kotlinx.coroutines.runBlocking
import nl.ah.appie.debitcardtokenization.presentation.enroll.DebitCardTokenizationEnrollmentActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Connecting a new card on the cards route (cards/CardsOverviewFragment) opens the card issuer selection with the debit
 * card payment's banks of the stand-in (a bank without an enrollment page is left out); a bank's choice starts the
 * enrollment activity on that bank's page, which waits on it (app/enrollment/EnrollmentFragment opens the page). The
 * stand-in's member holds the loyalty membership, as the selection asks.
 */
@RunWith(RobolectricTestRunner::class)
class CardIssuersSelectionTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theBanksLoadAndAChoiceStartsTheEnrollmentOnTheBanksPage() {
        val component = (ApplicationProvider.getApplicationContext<Application>() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        val code = standIn?.signInCode() ?: error("no stand-in backend runs")
        assertTrue(runBlocking { component.memberRepositoryProvider.get().verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, code) })
        val host = Robolectric.buildActivity(HiltHostActivity::class.java).setup()
        var enrollment: org.robolectric.android.controller.ActivityController<DebitCardTokenizationEnrollmentActivity>? = null
        try {
            val route = CardsOverviewFragment()
            host.get().supportFragmentManager.beginTransaction().add(route, "cards").commitNow()
            route.viewModel.onConnectCardClicked()

            compose.waitUntil(20_000) { compose.onAllNodesWithText("Rabobank").fetchSemanticsNodes().isNotEmpty() }
            assertTrue(compose.onAllNodesWithText("ABN AMRO").fetchSemanticsNodes().isEmpty())
            compose.onNodeWithText("ING").performClick()
            compose.waitForIdle()

            val started = shadowOf(host.get()).nextStartedActivityForResult.intent
            assertEquals(DebitCardTokenizationEnrollmentActivity::class.java.name, started.component?.className)
            // Started, not shown: the waiting screen's content is not drawn.
            enrollment = Robolectric.buildActivity(DebitCardTokenizationEnrollmentActivity::class.java, started).create().start()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(enrollment.get().supportFragmentManager.findFragmentByTag("PullEnrollmentWaitingFragment") is EnrollmentFragment)
            val page = shadowOf(enrollment.get()).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW to Uri.parse("https://bank-ing.example/debit-card/connect"), page.action to page.data)
        } finally {
            enrollment?.stop()?.destroy()
            // The sheet's window is closed before the host goes, so its composition leaves no root behind.
            host.get().supportFragmentManager.findFragmentByTag("cards")?.childFragmentManager?.findFragmentByTag("cardIssuersTag")
                ?.let { (it as androidx.fragment.app.DialogFragment).dismissNow() }
            host.pause().stop().destroy()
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
