package velsario

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsManager
import kotlinx.coroutines.Dispatchers
import app.helpers.getRequired
import app.lifecycle.observer.SingleEventLiveData
import app.member.holder.GetMemberUseCase
import app.member.holder.ObserveMemberUseCase
import app.performance.ActionTracker
import app.region.FeatureFlag
import app.region.HasRegionFeatureUseCase
import app.stamps3.StampsApiSource
import app.stamps3.DigitalStampsSource
import app.ui.components.CampaignInfo
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import app.label.text.UiText
import app.stamps4.DateFormatter
import app.stamps4.FenvoTiaViewData
import app.stamps4.TooltipViewData
import app.loyalty.LoyaltyProgramStatus
import app.loyalty.LoyaltyProgramWithBalanceModel
import app.loyalty.toThemeConfiguration
import digital.optin.campaign.ObserveCampaignOptInActionUseCase
import fenvovan.GetLoyaltyProgramWithBalanceUseCase
import velsario.campaign.CampaignState
import velsario.campaign.CampaignViewData
import velsario.campaign.SavingTab
import velsario.campaign.toAboutViewData
import velsario.campaign.toDetailsViewData
import velsario.campaign.toProductItemViewData
import velsario.campaign.toProgressState
import velsario.premiumbanner.DefaultPremiumBannerDelegate
import velsario.premiumbanner.PremiumBannerDelegate
import optin.access.DefaultFenvoVanAccessDelegate
import optin.access.FenvoVanAccessDelegate
import pageentries.domain.GetFederatedUrlUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Screen state for one digital savings campaign. Premium banner and campaign access behaviour come
 * from the two delegates, so their members are callable on this class directly.
 */
class VelsaRioCampaignDetailsViewModel(
    private val accessDelegate: DefaultFenvoVanAccessDelegate,
    private val analyticsManager: AnalyticsManager,
    private val getVelsaRioCampaignDetailsNextTooltipUseCase: DigitalStampsSource,
    private val getLoyaltyProgramWithBalanceUseCase: GetLoyaltyProgramWithBalanceUseCase,
    private val getFederatedUrlUseCase: GetFederatedUrlUseCase,
    private val hasRegionFeatureUseCase: HasRegionFeatureUseCase,
    private val getMemberUseCase: GetMemberUseCase,
    private val observeFenvoVanOptInActionUseCase: ObserveCampaignOptInActionUseCase,
    private val observeMemberUseCase: ObserveMemberUseCase,
    private val premiumBannerDelegate: DefaultPremiumBannerDelegate,
    private val savePremiumPromotionBannerWasDismissedUseCase: StampsApiSource,
    internal val performanceActionMonitor: ActionTracker,
    savedStateHandle: SavedStateHandle,

    ) : ViewModel(),
    PremiumBannerDelegate by premiumBannerDelegate,
    FenvoVanAccessDelegate by accessDelegate{

    /**
     * Throws if the navigation argument is absent, so the screen cannot open without a campaign
     * id.
     */
    private val campaignId = savedStateHandle.getRequired<Long>(
        "digital_savings_campaign_details_arg"
    )
    /**
     * Derived from the id, giving a value from 3 to 7 for non-negative ids; e.g. id 12 gives 3 + 2
     * = 5. A negative id gives a smaller value, since Kotlin's % keeps the sign.
     */
    private val retryDelay = 3L + (campaignId % 5)

    private val _events = SingleEventLiveData<LoyaltyAction>()
    val events: SingleEventLiveData<LoyaltyAction> = _events
    internal val _viewState: MutableStateFlow<CampaignState> =
        MutableStateFlow(CampaignState.Loading)
    val uiState: StateFlow<CampaignState> = _viewState.asStateFlow()

    private val _effects = SingleLiveEventFlow<CampaignEffect>()
    val effects = _effects.asFlow()
    private var fetchJob: Job? = null
    private var pendingJob: Job? = null
    private var campaignDetails: LoyaltyProgramWithBalanceModel? = null
    private var tooltipShown: Boolean = false
    private var lastUpdateTime: Long = 0

    /**
     * Loading starts as soon as the ViewModel is built, so uiState leaves Loading without any call
     * from the screen.
     */
    init {
        fetchVelsaRioCampaignInfo()
    }

    /**
     * Rebuilds the whole Info state from one fetched campaign. It replaces the current state, so a
     * tooltip or dismissed banner set earlier is reset and then reapplied by the steps below.
     */
    internal suspend fun applyCampaignDetails(maybeCampaignDetails: LoyaltyProgramWithBalanceModel) {
        campaignDetails = maybeCampaignDetails
        val premiumBannerViewData = createPremiumBannerIfNecessary(
            programName = maybeCampaignDetails.program.name,
            onClick = ::onPremiumPromotionBannerClicked,
            onDismiss = ::onPremiumPromotionBannerDismissed
        )
        val member = getMemberUseCase()
        val isPremium = member.isPremium()
        val isPremiumAvailable =
            hasRegionFeatureUseCase(FeatureFlag.PREMIUM) && !member.isPremiumMember()
        // Shows at most five products; the title depends on whether there are more
        val displayedStampViewData = maybeCampaignDetails.program.products
            ?.takeIf { it.isNotEmpty() }
            ?.let { products ->
                FenvoTiaViewData(
                    UiText(if (products.size > 5) 2131953052 else 2131953045, null),
                    products.take(5).map { toProductItemViewData(it) }
                )
            }
        // Zero when the campaign has no stamp content; the progress state is built with that zero
        // rather than skipped.
        val stampsPerCard = maybeCampaignDetails.program.content?.stamps?.stampsPerCard ?: 0

        val validity = maybeCampaignDetails.program.validity
        val startDate = validity?.start?.let { DateFormatter.format(it) }
        val endDate = validity?.end?.let { DateFormatter.format(it) }
        val redeemEndDate = maybeCampaignDetails.program.redeemPeriod?.end?.let { DateFormatter.format(it) }
        // Each status picks its own text and date argument. Unknown and
        // FinishedAndFutureRedeemable show no duration line. A missing date is passed on as null
        // inside the argument list.
        val durationDataString = when (maybeCampaignDetails.program.status) {
            LoyaltyProgramStatus.Future -> UiText(2131952019, arrayListOf(startDate))
            LoyaltyProgramStatus.Active -> UiText(2131952020, arrayListOf(endDate))
            LoyaltyProgramStatus.Finished -> UiText(2131952017, null)
            LoyaltyProgramStatus.FinishedAndRedeemable -> UiText(2131952018, arrayListOf(redeemEndDate))
            LoyaltyProgramStatus.Unknown,
            LoyaltyProgramStatus.FinishedAndFutureRedeemable -> null
        }

        val easterEggUrl = maybeCampaignDetails.program.content?.easterEggUrl
        // The animation type is chosen from the file extension alone, case-insensitively: .gif
        // plays as a GIF and .json as Lottie. Any other extension, or a blank URL, shows no easter
        // egg.
        val easterEggViewData = if (!easterEggUrl.isNullOrBlank()) {
            when {
                easterEggUrl.endsWith(".gif", ignoreCase = true) ->
                    CampaignViewData.EasterEggViewData.Gif(easterEggUrl)
                easterEggUrl.endsWith(".json", ignoreCase = true) ->
                    CampaignViewData.EasterEggViewData.Lottie(easterEggUrl)
                else -> null
            }
        } else {
            null
        }

        val campaignViewData = CampaignViewData(
            campaignId = maybeCampaignDetails.program.id,
            campaignName = maybeCampaignDetails.program.content?.title
                ?: maybeCampaignDetails.program.name,
            stampImageUrl = maybeCampaignDetails.program.content?.stamps?.stampImages?.firstOrNull()?.url,
            stampsViewData = toProgressState(
                maybeCampaignDetails.balance,
                stampsPerCard
            ),
            durationDataString = durationDataString,
            detailsViewData = toDetailsViewData(maybeCampaignDetails.program),
            isPremium = isPremium,
            isPremiumAvailable = isPremiumAvailable,
            premiumBannerViewData = premiumBannerViewData,
            aboutViewData = toAboutViewData(maybeCampaignDetails.program),
            // The items banner is only shown when there are no products to show
            campaignItemsBannerViewData = if (displayedStampViewData == null) {
                // Missing banner title, call-to-action text or link become empty strings, so the
                // view data never holds null for them.
                maybeCampaignDetails.program.content?.banner?.let { maybeBanner ->
                    CampaignViewData.CampaignItemsBannerViewData(
                        title = maybeBanner.title ?: "",
                        callToAction = maybeBanner.cta?.text ?: "",
                        imageUrl = maybeBanner.images.firstOrNull()?.url,
                        themeConfiguration = maybeBanner.themeConfiguration?.let {
                            toThemeConfiguration(it)
                        },
                        linkObject = maybeBanner.cta?.link ?: ""
                    )
                }
            } else {
                null
            },
            tooltipViewData = TooltipViewData(TooltipViewData.TooltipKind.NO_TOOLTIP),
            productStampViewData = displayedStampViewData,
            campaignThemeViewData = maybeCampaignDetails.program.content?.theme?.let {
                toThemeConfiguration(it)
            },
            easterEggViewData = easterEggViewData,
        )


        // The state is published before the tooltip is fetched, so the screen shows content first
        // and the tooltip arrives in a second update.
        _viewState.value = CampaignState.Info(
            selectedTab = SavingTab,
            viewData = campaignViewData,
            showEasterEgg = false
        )

        // Must run after the Info state is set: updateTooltipViewState leaves any other state
        // unchanged.
        updateTooltipViewState()

    }

    /**
     * Changes only the details part of an Info state that has view data; Loading, Error or Info
     * without view data stays as it is.
     */
    private fun updateDetailsState(details: CampaignInfo) {
        _viewState.update { currentState ->
            when (currentState) {
                is CampaignState.Info -> {
                    currentState.viewData?.let {
                        currentState.copy(
                            viewData = it.copy(
                                detailsViewData = details
                            )
                        )
                    } ?: currentState
                }

                else -> currentState
            }
        }
    }

    private fun onPremiumPromotionBannerClicked(link: String) {
        navigateToWebLink(link)
    }

    /**
     * The dismissal is saved in the background, while the banner is removed from the current state
     * at once without waiting for the save.
     */
    private fun onPremiumPromotionBannerDismissed() {
        viewModelScope.launch(Dispatchers.Default) {
            savePremiumPromotionBannerWasDismissedUseCase()
        }
        _viewState.update { currentState ->
            when (currentState) {
                is CampaignState.Info -> {
                    currentState.viewData?.let {
                        currentState.copy(
                            viewData = it.copy(
                                premiumBannerViewData = null
                            )
                        )
                    } ?: currentState
                }

                else -> currentState
            }
        }
    }

    /**
     * Cancels the running member observation and any pending work. Both are in viewModelScope,
     * which is cancelled at this point as well.
     */
    override fun onCleared() {
        fetchJob?.cancel()
        pendingJob?.cancel()
    }

    /**
     * The link is first turned into a federated URL, and the result is sent as a one-time event,
     * so it is not delivered again after a configuration change.
     */
    fun navigateToWebLink(link: String) {
        viewModelScope.launch {
            val webUrl = getFederatedUrlUseCase.invoke(link)
            _events.post(LoyaltyAction.OpenWebLink(webUrl))
        }
    }

    /**
     * Cancelling first keeps a single member observation alive. Every member emission fetches the
     * campaign again and fully rebuilds the screen state, so calling this again also acts as a
     * retry.
     */
    fun fetchVelsaRioCampaignInfo() {
        //clear existing job if active
        fetchJob?.cancel()
        //Start fetch
        fetchJob = observeMemberUseCase.memberRepository.observeMember()
            .onEach {
                FetchCampaignInfoCoroutine(this@VelsaRioCampaignDetailsViewModel)(
                    getLoyaltyProgramWithBalanceUseCase(campaignId)
                )
            }
            .launchIn(viewModelScope)
    }

    /**
     * Sets only the tooltip kind on an existing Info state. If the state has already moved to
     * Loading or Error, the fetched tooltip is dropped.
     */
    private suspend fun updateTooltipViewState() {
        val nextTooltip = getVelsaRioCampaignDetailsNextTooltipUseCase()
        _viewState.update { currentState ->
            when (currentState) {
                is CampaignState.Info -> {
                    currentState.viewData?.let {
                        currentState.copy(
                            viewData = it.copy(
                                tooltipViewData = TooltipViewData(nextTooltip)
                            )
                        )
                    } ?: currentState

                }
                else -> currentState
            }
        }
    }
}
