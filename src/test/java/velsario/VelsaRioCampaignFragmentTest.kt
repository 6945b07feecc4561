/*
 * Runs the campaign fragment against the backend that the companion object starts. withRoute does
 * the setup in the order it needs: sign in, build the host activity, create the fragment through
 * the component's navigator, commit it, hand it to the test, and always tear down. idleUntil is
 * the wait loop both tests share.
 */
package velsario

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.hilt.fragment.TransferStampsFragment
import app.oauth.token.LoginCredentials
import app.selnonia.FlowScreenHost
import app.stamps.TransferStampsModel
import app.stamps4.StampsState
import backend.StandInBackend
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velsario.campaign.CampaignState

/**
 * The loyalty campaign route as tabs.FragmentFactory.velsaRioCampaign makes it, on a Hilt host activity, added without
 * a container (the content is never drawn), the test member signed in, over the stand-in backend (data/campaigns.json,
 * gifts.json): it loads its campaign, and its share action opens the stamp transfer sheet.
 */
@RunWith(RobolectricTestRunner::class)
class VelsaRioCampaignFragmentTest {

    /**
     * Runs every queued main-looper task, sleeping 20 ms between tries, until done holds. After 15
     * seconds it stops silently, so the caller's next assertion is what fails.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun <T> withRoute(block: (VelsaRioCampaignFragment) -> T): T {
        val component = (ApplicationProvider.getApplicationContext<Application>() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        val code = standIn!!.signInCode()
        @Suppress("OPT_IN_USAGE")
        val signedIn = GlobalScope.async(Dispatchers.IO) {
            component.memberRepositoryProvider.get().verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, code)
        }
        idleUntil { signedIn.isCompleted }
        val controller = Robolectric.buildActivity(FlowScreenHost::class.java).setup()
        try {
            val fragment = component.createFragmentNavigator().velsaRioCampaign(31) as VelsaRioCampaignFragment
            // Adding with a tag and no container id gives a fragment with no view in the layout.
            // commitNow attaches it before block receives it.
            controller.get().supportFragmentManager.beginTransaction().add(fragment, "velsaRioCampaign").commitNow()
            return block(fragment)
        } finally {
            // The finally block ends the activity, and with it the fragment, even when an
            // assertion inside block throws.
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun theRouteLoadsItsCampaign() {
        withRoute { fragment ->
            idleUntil { fragment.viewModel.uiState.value !is CampaignState.Loading }
            val info = fragment.viewModel.uiState.value as CampaignState.CampaignInfo
            assertEquals(31, info.viewData.campaignId)
            assertEquals("Spaar voor keukenmessen", info.viewData.campaignName)
            // The signed-in member's 23 stamps (gifts.json) in booklets of 10.
            val booklet = info.viewData.bookletViewData as StampsState.Available
            // 23 stamps at 10 per card: 23 / 10 = 2 full booklets, and 23 % 10 = 3 on the current
            // card.
            assertEquals(2, booklet.fullBookletsCount)
            assertEquals(3, booklet.stampsOnCurrentCard)
        }
    }

    @Test
    fun theShareActionOpensTheTransferSheet() {
        withRoute { fragment ->
            val model = TransferStampsModel(31, null, "Spaar voor keukenmessen", 23, 10)
            // Posting a ShareStamps event into the view model's events replaces a tap. postValue
            // delivers on the main looper, which idleUntil drains until the child fragment manager
            // holds the ShareStampsBottomSheet tag.
            fragment.viewModel.mutableEvents.postValue(LoyaltyAction.ShareStamps(model))
            idleUntil { fragment.childFragmentManager.findFragmentByTag("ShareStampsBottomSheet") != null }

            val sheet = fragment.childFragmentManager.findFragmentByTag("ShareStampsBottomSheet")
            assertTrue(sheet is TransferStampsFragment)
            assertEquals(model, sheet!!.requireArguments().getParcelable<TransferStampsModel>("arg_stamp_model"))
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
            // Clearing the property after stopping keeps later classes from being pointed at a
            // server that is gone.
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
