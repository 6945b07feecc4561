package velsario

import androidx.lifecycle.SavedStateHandle
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.loyalty.LoyaltyProgramWithBalanceModel.BalanceState
import app.stamps4.StampsState
import app.ui.hilt2.awaitUntil
import backend.StandInBackend
import java.io.File
import nl.ah.appie.app.AppieApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import velsario.campaign.CampaignState
import velsario.campaign.CampaignTab

/**
 * The loyalty campaign screen (route velsaRioCampaign) on its view model as the app's view model component makes it,
 * over the stand-in backend (data/campaigns.json): the campaign with the session's
 * booklet (no member: no stamps), its products; an unknown campaign is an error.
 */
@RunWith(RobolectricTestRunner::class)
class VelsaRioCampaignDetailsViewModelTest {

    private fun viewModel(campaignId: Long): VelsaRioCampaignDetailsViewModel {
        val component = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent
        return ViewModelComponent(component, SavedStateHandle(mapOf("digital_savings_campaign_details_arg" to campaignId)))
            .getHiltViewModelMap().getValue(VelsaRioCampaignDetailsViewModel::class.java).get() as VelsaRioCampaignDetailsViewModel
    }

    @Test
    fun theCampaignShowsTheBookletAndProducts() {
        val viewModel = viewModel(31)
        awaitUntil { viewModel.uiState.value !is CampaignState.Loading }
        val info = viewModel.uiState.value as CampaignState.CampaignInfo
        assertEquals(CampaignTab.SavingTab, info.selectedTab)
        assertEquals("Spaar voor keukenmessen", info.viewData.campaignName)
        // A session without a member holds no stamps of the campaign: an empty card of 10.
        val booklet = info.viewData.bookletViewData as StampsState.Available
        assertEquals(0, booklet.fullBookletsCount)
        assertEquals(0, booklet.stampsOnCurrentCard)
        assertEquals(10, booklet.stampsPerCard)
        assertTrue(viewModel.campaignDetails!!.balanceState is BalanceState.Available)
        assertEquals(listOf(100101, 100102), info.viewData.fenvoTiaViewData!!.productViewData.map { it.id })
    }

    @Test
    fun anUnknownCampaignIsAnError() {
        val viewModel = viewModel(99)
        awaitUntil { viewModel.uiState.value !is CampaignState.Loading }
        assertTrue(viewModel.uiState.value is CampaignState.Error)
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
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
