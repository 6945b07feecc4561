/*
 * Backs a stamps campaign overview screen from a loyalty program with balance read from saved
 * state. All view data is derived once while the properties initialize, in declaration order. It
 * is exposed through a StateFlow whose mutable source is not kept, so its value never changes.
 * Clicks and back presses post one-shot LoyaltyAction events on stateFlow, which the screen reads
 * as uiState.
 */
package app.velsario.overview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.tracking6.EventTracker
import app.analytics8.ScreenViewProvider
import app.helpers.getRequired
import app.loyalty.LoyaltyProgramWithBalanceModel
import app.member.holder.IsMemberActiveUseCase
import app.navigation.NavigationRequest
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import app.util.url.buildUrl
import app.stamps.toTransferStampsModel
import velsario.LoyaltyAction
import velsario.campaign.toProgressState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class VelsaRioCampaignOverviewViewModel(
    hasPremiumSubscriptionUseCase: IsMemberActiveUseCase,
    override val eventTracker: EventTracker,
    savedStateHandle: SavedStateHandle
) : ViewModel(), ScreenViewProvider {
    val stateFlow = SingleLiveEventFlow<LoyaltyAction>()
    val uiState = stateFlow.asFlow()
    val extra: LoyaltyProgramWithBalanceModel = savedStateHandle.getRequired("digital_savings_loyalty_program_extra")
    /**
     * Read once at construction, so a later membership change does not reach campaignOverview.
     */
    private val isPremiumMember = hasPremiumSubscriptionUseCase.isMember()
    /**
     * Falls back to 0 when the program has no content or stamps data.
     */
    private val stampsPerCard = extra.program.content?.stamps?.stampsPerCard ?: 0
    private val bookletViewData = extra.balanceState.toProgressState(stampsPerCard = stampsPerCard)
    /**
     * Null when content, stamps or images are missing, or when the image list is empty.
     */
    private val stampsImageUrl = extra.program.content?.stamps?.stampImage?.firstOrNull()?.url
    val campaignOverview: StateFlow<VelsaRioCampaignOverviewViewData> = MutableStateFlow(VelsaRioCampaignOverviewViewData(bookletViewData, stampsImageUrl, isPremiumMember)).asStateFlow()

    override val screenViewEvent: NavigationRequest
        get() = NavigationRequest(extra.program.id.buildUrl("/digital-savings/", "/spaarzegels"))

    fun onBackPressed() = stateFlow.post(LoyaltyAction.Close)

    /**
     * The share sheet gets the program with the member's balance as its transfer model.
     */
    fun onShareStampsClick() = stateFlow.post(LoyaltyAction.ShareStamps(extra.toTransferStampsModel()))

    fun onTransactionHistoryClick() = stateFlow.post(LoyaltyAction.TransactionHistory(extra.program.id.toLong()))
}
