/*
 * Builds VelsaRioCampaignOverviewViewModel through the app's ViewModelComponent, with a campaign
 * model in its SavedStateHandle, then reads its booklet state, screen name or first ui state.
 * Every test uses the same campaign and varies only its balance state, so differences in the
 * results come from the balance.
 */
package velsario

import androidx.lifecycle.SavedStateHandle
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.loyalty.CampaignDetails
import app.loyalty.LoyaltyPointsBalanceModel
import app.loyalty.LoyaltyProgramContent
import app.loyalty.LoyaltyProgramStampContentModel
import app.loyalty.LoyaltyProgramWithBalanceModel
import app.loyalty.LoyaltyProgramWithBalanceModel.BalanceState
import app.stamps4.StampsState
import app.velsario.overview.VelsaRioCampaignOverviewViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The campaign's stamps overview on its view model as the app's view model component makes it: the member's stamps
 * as full cards and the stamps on the current one, its screen view path, and the share and history actions.
 */
@RunWith(RobolectricTestRunner::class)
class VelsaRioCampaignOverviewViewModelTest {

    /**
     * A fixed active campaign with id 31 and 10 stamps per card, with every optional content part
     * null. Only the balance comes from the caller.
     */
    private fun campaign(balance: BalanceState) = LoyaltyProgramWithBalanceModel(
        CampaignDetails(
            id = 31, title = "Keukenmessen sparen", type = CampaignDetails.ContentStatus.VelsaRio, savingPeriod = null,
            redeemPeriod = null, status = CampaignDetails.CampaignKind.Active,
            content = LoyaltyProgramContent(
                title = null, themeConfiguration = null, about = null,
                stamps = LoyaltyProgramStampContentModel(10, emptyList(), emptyList()),
                banner = null, heroBanner = null, links = null, cta = null, faq = null, easterEggUrl = null,
            ),
            products = null,
        ),
        balance,
    )

    private fun viewModel(model: LoyaltyProgramWithBalanceModel): VelsaRioCampaignOverviewViewModel {
        val component = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent
        // The model is stored under the key the view model reads its argument from. The Hilt map
        // then builds the view model over that handle, as the app does.
        return ViewModelComponent(component, SavedStateHandle(mapOf("digital_savings_loyalty_program_extra" to model)))
            .getHiltViewModelMap().getValue(VelsaRioCampaignOverviewViewModel::class.java).get() as VelsaRioCampaignOverviewViewModel
    }

    @Test
    fun theMembersStampsFillCardsOfTheCampaign() {
        val viewModel = viewModel(campaign(BalanceState.Available(LoyaltyPointsBalanceModel(31, 23))))
        val booklet = viewModel.campaignOverview.value.bookletViewData as StampsState.Available
        // 23 stamps at 10 per card: 23 / 10 = 2 full cards, and 23 % 10 = 3 on the current one.
        // The screen name embeds the campaign id 31.
        assertEquals(2, booklet.fullBookletsCount)
        assertEquals(3, booklet.stampsOnCurrentCard)
        assertEquals("/digital-savings/31/spaarzegels", viewModel.screenViewEvent.screenName)
    }

    @Test
    fun anUnavailableBalanceIsAnErrorBooklet() {
        val viewModel = viewModel(campaign(BalanceState.Unavailable))
        // An unavailable balance must map to the StampsState.Error object itself.
        assertEquals(StampsState.Error, viewModel.campaignOverview.value.bookletViewData)
    }

    @Test
    fun theHistoryActionOpensTheCampaignsTransactions() {
        // A loading balance is enough here, because the history action needs only the campaign id.
        // uiState must yield TransactionHistory(31) within five seconds.
        val viewModel = viewModel(campaign(BalanceState.Loading))
        viewModel.onTransactionHistoryClick()
        assertEquals(LoyaltyAction.TransactionHistory(31), runBlocking { withTimeout(5_000) { viewModel.uiState.first() } })
    }
}
