/*
 * Loads a stamp campaign overview for the overview screens and shares it through observable state
 * and one-shot event streams. A load fetches the overview on the IO dispatcher, maps it, then
 * publishes the result, an optional one-time prompt, the two tab items and, when a redeemed title
 * is passed, a stamp event. Any exception in that chain replaces the result with a Failure. Opting
 * out runs separately and reports Loading, then Success or Failure. Opening the terms only records
 * a tracking event.
 */
package nl.ah.appie.footballpassion.presentation.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dk0.Failure
import dk0.Loading
import livedata.MutableEventFlow
import dk0.Resource
import dk0.Success
import d50.OverviewUiEvent
import e80.StampCampaignGiftingModel
import b80.StampMode
import f50.CampaignEvent
import f50.OverviewResult
import f50.Tab
import app.tabs2.TabItem
import g20.CampaignMapper
import j40.LotteryTracker
import dispatchers.AppDispatchers
import o40.CampaignUseCase
import o40.ClubSelectionUseCase
import o40.LotteryUseCase
import o40.LoyaltyUseCase
import o40.OptOutUseCase
import o40.StampsUseCase
import t70.CampaignOverview
import y40.LotteryTermsEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Shared ViewModel for the Football Passion stamps overview screens: loads the campaign overview
 * and its tabs, handles the opt-out and tracks opening the lottery terms.
 */
class FootballPassionStampsOverviewSharedViewModel(
    private val lotteryTracker: LotteryTracker,
    private val campaignUseCase: CampaignUseCase,
    val optOutUseCase: OptOutUseCase,
    private val loyaltyUseCase: LoyaltyUseCase,
    private val clubSelectionUseCase: ClubSelectionUseCase,
    private val stampsUseCase: StampsUseCase,
    private val lotteryUseCase: LotteryUseCase
) : ViewModel() {

    /**
     * Holds the most recent fetched overview and is replaced on each successful fetch; it is
     * written from the IO coroutine.
     */
    private var campaignOverview: CampaignOverview? = null
    /**
     * Keeps the prompt to at most one emission per ViewModel instance, even when the overview is
     * loaded again.
     */
    private var promptShown: Boolean = false

    // ── Overview Data ────────────────────────────────────────────────
    private val overviewResultData = MutableLiveData<Resource<OverviewResult>>()
    val overviewResult: LiveData<Resource<OverviewResult>> = overviewResultData

    val uiEvents = MutableEventFlow<OverviewUiEvent>()

    val selectedTab = MutableLiveData<Tab>()

    /**
     * Holds the stamps tab and the club tab, rebuilt on every successful load.
     */
    val tabs = MutableLiveData<Set<TabItem>>()

    /**
     * Gets the current club ID from the loaded overview result.
     */
    fun getCurrentClubId(): Int? {
        // Null before any load, while loading and after a failure, because only a Success carries
        // data.
        val currentResult = (overviewResult.value as? Success<OverviewResult>)?.data
        return currentResult?.club?.let { club -> club.id }
    }

    val campaignEvents = MutableEventFlow<CampaignEvent>()

    val refreshEvents = MutableEventFlow<Unit>()

    // ── Opt-Out (Progress / Success / Error) ─────────────────────────
    /**
     * Observable opt-out result: [Loading] while running, then [Success] or [Failure].
     */
    val optOutResult = MutableEventFlow<Resource<Unit>>()

    // ── Open Terms ───────────────────────────────────────────────────
    val openTermsEvents = MutableEventFlow<Unit>()

    @JvmName("loadCampaignOverview")
    fun loadCampaignOverview(stampIdRedeemedTitle: String?) {
        // Loading is set before the coroutine starts, so observers show progress at once.
        overviewResultData.o(Loading)
        viewModelScope.launch(AppDispatchers.io) {
            try {
                val overview = campaignUseCase.fetchOverview()
                campaignOverview = overview

                val overviewResult = CampaignMapper.toOverview(overview)
                // The prompt needs all four conditions: state 3, an active club, a lottery and no
                // earlier prompt; the value 3 is compared as it stands.
                val isStateThree = overviewResult.state == 3
                val isClubActive = overviewResult.club.isActive
                val hasLottery = overviewResult.lottery != null

                if (isStateThree && isClubActive && hasLottery && !promptShown) {
                    promptShown = true
                    uiEvents.o(OverviewUiEvent.ShowPrompt(overview.promo.title))
                }

                // The result is published before the tabs and the stamp event, so observers of
                // those can already read it.
                overviewResultData.l(Success(overviewResult))

                // setOf keeps insertion order, so the stamps tab always comes first; the club tab
                // title depends on whether a club is chosen.
                val tabItems = setOf(
                    TabItem(
                        title = com.eldevex.albertheijn.R.string.football_passion_stamps_overview_stamps_tab_text,
                        tab = Tab.STAMPS
                    ),
                    TabItem(
                        title = if (overviewResult.hasClub()) {
                            com.eldevex.albertheijn.R.string.football_passion_stamps_overview_selected_club_tab_text
                        } else {
                            com.eldevex.albertheijn.R.string.football_passion_stamps_overview_selected_club_no_club_tab_text
                        },
                        tab = Tab.CLUB
                    )
                )
                tabs.l(tabItems)

                // A null title means the caller did not come from a redeem flow, so no stamp event
                // is published.
                if (stampIdRedeemedTitle != null) {
                    publishOverviewEvent(overview, stampIdRedeemedTitle)
                }
            } catch (e: Exception) {
                Timber.e(e)
                // This also catches failures in the tab and event steps, so a Success already
                // published can be replaced by this Failure.
                overviewResultData.l(Failure(e))
            }
        }
    }

    @JvmName("optOutForFootballPassion")
    fun optOutForFootballPassion() {
        optOutResult.o(Loading)
        // The coroutine starts on the scope's default dispatcher and moves only the opt-out call
        // to IO.
        viewModelScope.launch {
            try {
                withContext(AppDispatchers.io) { optOutUseCase.optOut() }
                optOutResult.o(Success(Unit))
            } catch (e: Exception) {
                // The exception is passed to observers inside the Failure and is not logged here.
                optOutResult.o(Failure(e))
            }
        }
    }

    // ── Open Terms ─────────────────────────────────────────────────────

    @JvmName("openLotteryTerms")
    fun openLotteryTerms(drawNumber: Int, itemTitle: String, lotteryTermsUrl: String) {
        // Only records the tracking event with the draw, title and URL; opening the URL is left to
        // the caller.
        lotteryTracker.tracker.track(LotteryTermsEvent(drawNumber, itemTitle, lotteryTermsUrl))
    }

    // ── Helpers ──────────────────────────────────────────────────────
    private fun publishOverviewEvent(
        overview: CampaignOverview,
        stampIdRedeemedTitle: String
    ) {
        // Checks run in order: if the title matches the selected title, the result is
        // AlreadySelected even when there are no stamps; then zero stamps gives NoStamps.
        val event: OverviewUiEvent = when {
            overview.data.selectedTitle == stampIdRedeemedTitle -> OverviewUiEvent.AlreadySelected
            overview.data.stampCount == 0 -> OverviewUiEvent.NoStamps
            else -> {
                val remainderStamps = try {
                    // For example, 23 stamps with 10 per card gives 3; zero stamps per card throws
                    // ArithmeticException and falls back to 0.
                    overview.data.stampCount % overview.data.stampsPerCard
                } catch (e: ArithmeticException) {
                    Timber.e(e)
                    0
                }
                // Builds the gifting model in POINT mode from the campaign data, passing a list
                // copy of the stamps and the redeemed title.
                val item = StampCampaignGiftingModel(
                    overview.data.id,
                    overview.data.stampCount,
                    overview.data.minGiftStamps,
                    overview.data.maxGiftStamps,
                    overview.data.giftedStamps,
                    overview.data.name,
                    overview.data.stampsPerCard,
                    overview.data.rewardCount(),
                    remainderStamps,
                    overview.stamps.toList(),
                    stampIdRedeemedTitle,
                    StampMode.POINT
                )
                OverviewUiEvent.ShowStampGift(item)
            }
        }
        uiEvents.l(event)
    }
}
