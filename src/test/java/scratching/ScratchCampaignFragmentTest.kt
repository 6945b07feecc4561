package scratching

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.oauth.token.LoginCredentials
import app.scratching.CardVisibility
import app.scratching.ScratchingCampaignViewData.ScratchingCardBalance
import app.selnonia.FlowScreenHost
import backend.StandInBackend
import belvatra.ContentState
import belvatra.StateTransitionFunction
import belvatra.saveIntroductionShown
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The scratch-card campaign route as tabs.FragmentFactory.scratchingCampaign makes it, on a Hilt host activity, added
 * without a container (the content is never drawn), the test member signed in and in the savings campaigns, over the
 * stand-in backend (data/campaigns.json, campaign 41; gifts.json, the member's 3 cards): it shows its campaign; the
 * scratch card's result closes the card, and a result of 4 (a prize) shows the campaign's easter egg; the how-to sheet
 * shows on the first visit and, once its introduction was shown, not on the next.
 */
@RunWith(RobolectricTestRunner::class)
class ScratchCampaignFragmentTest {

    private val component get() =
        (ApplicationProvider.getApplicationContext<Application>() as GeneratedComponentManager<*>).generatedComponent() as AppComponent

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun <T> withLoadedRoute(block: (ScratchCampaignFragment) -> T): T {
        val code = standIn!!.signInCode()
        @Suppress("OPT_IN_USAGE")
        val signedIn = GlobalScope.async(Dispatchers.IO) {
            component.memberRepositoryProvider.get().verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, code)
        }
        idleUntil { signedIn.isCompleted }
        // The member has joined the savings campaigns (the campaign's opt-in), as the app holds him.
        val app = ApplicationProvider.getApplicationContext<Application>()
        File(app.filesDir, "cached_member.json").writeText("Version: 3\n" + """{"memberId":4711,"address":null,"isAnonymous":false,
            "membershipDisplayNames":["LOYALTY","DIGITAL_SAVINGS"],"subscriptionDisplayNames":[],
            "cards":[{"cardType":"BONUS_CARD","barcode":"2620000000015"}],"firstName":"Test",
            "customerType":"B2C","externalIds":[],"audiences":[]}""")
        runBlocking { component.memberRepositoryProvider.get().loadMembershipState() }
        val controller = Robolectric.buildActivity(FlowScreenHost::class.java).setup()
        try {
            val fragment = component.createFragmentNavigator().scratchingCampaign(41) as ScratchCampaignFragment
            controller.get().supportFragmentManager.beginTransaction().add(fragment, "scratchingCampaign").commitNow()
            idleUntil { fragment.viewModel.screenStateFlow.value is ContentState.Result }
            return block(fragment)
        } finally {
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun theRouteShowsItsCampaign() {
        withLoadedRoute { fragment ->
            val result = fragment.viewModel.screenStateFlow.value as ContentState.Result
            assertEquals("Kras en win", result.campaign.campaignName)
            assertEquals(3, (result.campaign.scratchingCardBalance as ScratchingCardBalance.CardsData).numberOfCards)
            assertEquals("/digital-savings/41/overview", fragment.screenViewProvider.screenViewEvent.screenName)
        }
    }

    @Test
    fun theScratchCardsResultClosesTheCardAndAPrizeShowsTheEasterEgg() {
        withLoadedRoute { fragment ->
            fragment.viewModel.navigateToCampaignProducts()

            StateTransitionFunction(fragment).invoke(4)
            assertFalse((fragment.viewModel.screenStateFlow.value as ContentState.Result).scratchCardOpen)
            assertEquals(CardVisibility.Shown("https://static.example/krassen/paasei.json"), fragment.viewModel.tabStateFlow.value)

            StateTransitionFunction(fragment).invoke(1)
            assertEquals(CardVisibility.Hidden, fragment.viewModel.tabStateFlow.value)
        }
    }

    @Test
    fun theHowToSheetShowsUntilTheIntroductionWasShown() {
        withLoadedRoute { fragment ->
            idleUntil { fragment.viewModel.loadingStateFlow.value }
            assertTrue(fragment.viewModel.loadingStateFlow.value)
            runBlocking { fragment.viewModel.saveIntroductionShown() }
        }
        withLoadedRoute { fragment ->
            // The flag is set after the loaded state, from the saved introduction: a second's settling.
            val settled = System.currentTimeMillis() + 1_000
            idleUntil { System.currentTimeMillis() > settled }
            assertFalse(fragment.viewModel.loadingStateFlow.value)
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
