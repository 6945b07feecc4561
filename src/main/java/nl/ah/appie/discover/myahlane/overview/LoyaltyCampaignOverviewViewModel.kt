/*
 * Holds the state for the loyalty campaign overview screen. It exposes an event flow of
 * CampaignState values and lazily derives the member's campaigns from the member stream in
 * LegacyMemberRepository. Repositories for bonus, order mode, campaigns and stamps are injected
 * alongside.
 */
package nl.ah.appie.discover.myahlane.overview

import androidx.lifecycle.ViewModel
import bonus.BonusRepository
import campaign.CampaignRepository
import livedata.MutableEventFlow
import livedata.mapSuspending
import livedata.switchMapSuspending
import java.time.LocalDate
import member.LegacyMemberRepository
import optin.OptInDescription
import ordermode.OrderModeHelper
import stamps.StampRepository

class LoyaltyCampaignOverviewViewModel(
    private val bonusRepository: BonusRepository,
    private val legacyMemberRepository: LegacyMemberRepository,
    private val orderModeHelper: OrderModeHelper,
    private val campaignRepository: CampaignRepository,
    private val stampRepository: StampRepository
) : ViewModel() {

    /**
     * Carries screen states as one-shot events rather than as a retained value.
     */
    val campaignStateFlow = MutableEventFlow<LoyaltyCampaignOverviewViewModel.CampaignState>()

    /**
     * Built on first access, so the member stream is not mapped until something reads
     * campaignsLazy.value.
     */
    private val campaignsLazy = lazy { legacyMemberRepository.observeMember().mapSuspending { it.toCampaigns() } }


    private val statusFilters = listOf(CampaignStatus.CONTINUOUS, CampaignStatus.ACTIVE, CampaignStatus.FINISHED)

    private val campaignItems = lazy {
        campaignsLazy.value.switchMapSuspending { _ ->
            Unit
        }
    }



    /**
     * Each case is a distinct outcome the screen can show. The data cases carry the value needed
     * for that kind of campaign: a start date, an opt-in description or a stamp program id.
     */
    sealed class CampaignState {
        object Loading : CampaignState()
        object Empty : CampaignState()
        object Unavailable : CampaignState()
        object Ended : CampaignState()
        data class QuateVelCampaign(val startDate: LocalDate) : CampaignState()
        data class FootballPassionCampaign(val optInDescription: OptInDescription) : CampaignState()
        data class SavingStampsCampaign(val stampProgramId: Long) : CampaignState()
    }

    enum class CampaignStatus {
        ACTIVE, CONTINUOUS, FINISHED,
    }
}
