package app.cards.connected

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.hilt.fragments2.CardIssuersSelectionFragment
import app.hilt2.HiltHostActivity
import app.oauth.token.LoginCredentials
import backend.StandInBackend
import cards.CardsOverviewFragment
import com.eldevex.albertheijn.R
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A business member who connects a new card on the cards route (cards/CardsOverviewFragment) sees the B2B sheet first, its
 * copy from the CMS's connected-cards bundle; going on there opens the card issuer selection. The stand-in's member is
 * made a business member with the loyalty membership (the issuer selection asks it) in a copy of its data.
 */
@RunWith(RobolectricTestRunner::class)
class B2BCardsSheetTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aBusinessMemberIsWarnedFirstAndGoesOnToTheBanks() {
        val component = (ApplicationProvider.getApplicationContext<Application>() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        val code = standIn?.signInCode() ?: error("no stand-in backend runs")
        assertTrue(runBlocking { component.memberRepositoryProvider.get().verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, code) })
        val host = Robolectric.buildActivity(HiltHostActivity::class.java).setup()
        try {
            val route = CardsOverviewFragment()
            host.get().supportFragmentManager.beginTransaction().add(route, "cards").commitNow()
            route.viewModel.onConnectCardClicked()

            compose.waitUntil(20_000) { compose.onAllNodesWithText("Zakelijke betaalpas koppelen").fetchSemanticsNodes().isNotEmpty() }
            assertNull(route.childFragmentManager.findFragmentByTag("cardIssuersTag"))
            compose.onNodeWithText(host.get().getString(R.string.activate_card_button_label)).performClick()
            compose.waitForIdle()

            assertTrue(route.childFragmentManager.findFragmentByTag("cardIssuersTag") is CardIssuersSelectionFragment)
            assertNull(route.childFragmentManager.findFragmentByTag("B2BCardsBottomSheet"))
        } finally {
            host.pause().stop().destroy()
        }
    }

    companion object {
        private var standIn: StandInBackend? = null
        private var data: File? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            val source = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            val copy = Files.createTempDirectory("b2b-data").toFile().also { data = it }
            source.copyRecursively(copy)
            val member = File(copy, "member.json")
            member.writeText(member.readText().replaceFirst("\"isB2B\": false", "\"isB2B\": true")
                .replaceFirst("\"memberships\": [", "\"memberships\": [\"LOYALTY\", "))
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
