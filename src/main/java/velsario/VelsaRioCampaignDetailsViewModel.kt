/*
 * Drives the campaign details screen. Construction starts collecting member updates, and each
 * update refetches the loyalty program with balance and hands the Result to
 * FetchCampaignInfoCoroutine, which either calls applyCampaignDetails or sets an Error state.
 * applyCampaignDetails turns the model into CampaignViewData, publishes a CampaignInfo state on
 * the saving tab and then fills in the tooltip. Later changes (progress button, banner dismissal,
 * tooltip) patch that CampaignInfo state in place with update and leave Loading or Error
 * untouched. Navigation goes out through the events LiveData, transient messages through effects,
 * and most click handling is passed to small handler objects built per call.
 */
package velsario

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.tracking6.EventTracker
import app.promotion.PromotionDismissKey
import app.label.text.ResourceString
import app.loyalty.CampaignDetails
import app.loyalty.LoyaltyProgramCtaContentModel
import app.loyalty.toThemeConfiguration
import app.performance.ActionTracker
import app.stamps3.NextTooltipCoroutine
import app.stamps4.CampaignProductActionData
import java.time.format.DateTimeFormatter
import velsario.campaign.CampaignTab
import velsario.campaign.toItemModel
import velsario.campaign.toLinkModel
import velsario.campaign.toSummaryModel
import kotlinx.coroutines.Dispatchers
import app.helpers.getRequired
import app.lifecycle.observer.SingleEventLiveData
import app.member.holder.GetMemberUseCase
import app.member.holder.ObserveMemberUseCase
import app.region.FeatureFlag
import app.region.HasRegionFeatureUseCase
import app.stamps3.StampsApiSource
import app.stamps3.DigitalStampsSource
import app.ui.components.CampaignInfo
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import app.label.text.UiText
import app.stamps4.FenvoTiaViewData
import app.stamps4.TooltipViewData
import app.loyalty.LoyaltyProgramWithBalanceModel
import fenvovan.GetLoyaltyProgramWithBalanceUseCase
import velsario.campaign.CampaignState
import velsario.campaign.CampaignViewData
import velsario.campaign.toProgressState
import velsario.premiumbanner.DefaultVelsaRioPremiumBannerDelegate
import velsario.premiumbanner.VelsaRioPremiumBannerDelegate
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
 * Premium banner and enrollment access behaviour come through interface delegation to the injected
 * delegates; accessDelegate is also called directly for opt-in.
 */
internal class VelsaRioCampaignDetailsViewModel(
    internal val accessDelegate: DefaultFenvoVanAccessDelegate,
    internal val analyticsManager: EventTracker,
    private val getVelsaRioCampaignDetailsNextTooltipUseCase: DigitalStampsSource,
    private val getLoyaltyProgramWithBalanceUseCase: GetLoyaltyProgramWithBalanceUseCase,
    internal val federatedUrlUseCase: GetFederatedUrlUseCase,
    private val hasRegionFeatureUseCase: HasRegionFeatureUseCase,
    private val getMemberUseCase: GetMemberUseCase,
    private val observeMemberUseCase: ObserveMemberUseCase,
    private val premiumBannerDelegate: DefaultVelsaRioPremiumBannerDelegate,
    internal val savePremiumPromotionBannerWasDismissedUseCase: StampsApiSource,
    internal val performanceActionMonitor: ActionTracker,
    savedStateHandle: SavedStateHandle,

    ) : ViewModel(),
    VelsaRioPremiumBannerDelegate by premiumBannerDelegate,
    FenvoVanAccessDelegate by accessDelegate{

    /**
     * Read once at construction from the saved state; every fetch in this instance uses this id.
     */
    internal val campaignId = savedStateHandle.getRequired<Long>(
        "digital_savings_campaign_details_arg"
    )
    private val retryDelay = 3L + (campaignId % 5)

    internal val mutableEvents = SingleEventLiveData<LoyaltyAction>()
    val events: SingleEventLiveData<LoyaltyAction> = mutableEvents
    /**
     * Writable state is kept internal so helpers such as FetchCampaignInfoCoroutine can set it,
     * while the UI sees only the read-only uiState; it starts as Loading until the first fetch
     * result arrives.
     */
    internal val viewState: MutableStateFlow<CampaignState> =
        MutableStateFlow(CampaignState.Loading)
    val uiState: StateFlow<CampaignState> = viewState.asStateFlow()

    /**
     * One-off text messages, such as the generic error after a failed opt-in.
     */
    internal val mutableEffects = SingleLiveEventFlow<UiText>()
    val effects = mutableEffects.asFlow()
    private var fetchJob: Job? = null
    private var pendingJob: Job? = null
    /**
     * Last successfully loaded model, set before any view data is built; it stays null until the
     * first success and is not cleared by a later failure.
     */
    internal var campaignDetails: LoyaltyProgramWithBalanceModel? = null
    internal var tooltipShown: Boolean = false
    internal var easterEggCount: Int = 0
    internal val numberOfClicksRequiredForEasterEgg = 5
    private var lastUpdateTime: Long = 0

    /**
     * Loading starts as soon as the view model exists, so the screen does not need to trigger the
     * first load.
     */
    init {
        fetchVelsaRioCampaignInfo()
    }

    /**
     * Builds the full view data from one loaded model and replaces whatever state is current, so
     * the selected tab returns to SavingTab and showEasterEgg resets to false on every successful
     * reload.
     */
    internal suspend fun applyCampaignDetails(maybeCampaignDetails: LoyaltyProgramWithBalanceModel) {
        campaignDetails = maybeCampaignDetails
        val program = maybeCampaignDetails.program
        val premiumBannerViewData = createPremiumBannerIfNecessary(
            campaignName = program.title,
            onCampaignSelected = ::onPremiumPromotionBannerClicked,
            onDismiss = ::onPremiumPromotionBannerDismissed
        )
        val member = getMemberUseCase.getMemberState()
        val isPremium = member.isPremiumMember()
        // Premium is offered only when the region has the PREMIUM feature and the member is not
        // already premium.
        val isPremiumAvailable =
            hasRegionFeatureUseCase(FeatureFlag.PREMIUM) && !member.isPremiumMember()
        // Shows at most five products; the title depends on whether there are more
        val displayedStampViewData = program.products
            ?.takeIf { it.isNotEmpty() }
            ?.let { products ->
                FenvoTiaViewData(
                    ResourceString(if (products.size > 5) 2131953052 else 2131953045, null),
                    products.take(5).map { it.toSummaryModel() }
                )
            }
        // Missing content or stamps configuration falls back to zero stamps per card for the
        // booklet progress.
        val stampsPerCard = program.content?.stamps?.stampsPerCard ?: 0

        val validity = program.savingPeriod
        // Dates use the pattern "d MMMM" with the default locale, e.g. a start of 5 March becomes
        // "5 March" under an English locale; a missing date leaves the string null.
        val startDate = validity?.start?.format(DateTimeFormatter.ofPattern("d MMMM"))
        val endDate = validity?.end?.format(DateTimeFormatter.ofPattern("d MMMM"))
        val redeemEndDate = program.redeemPeriod?.end?.format(DateTimeFormatter.ofPattern("d MMMM"))
        // The status picks which date is shown: start for Future, end for Active, redeem end for
        // FinishedAndRedeemable, none for Finished; listOfNotNull drops a missing date so the
        // argument list is empty, and Unknown or FinishedAndFutureRedeemable give no duration
        // text.
        val durationDataString: UiText? = when (program.status) {
            CampaignDetails.CampaignKind.Future -> ResourceString(2131952019, listOfNotNull(startDate))
            CampaignDetails.CampaignKind.Active -> ResourceString(2131952020, listOfNotNull(endDate))
            CampaignDetails.CampaignKind.Finished -> ResourceString(2131952017, null)
            CampaignDetails.CampaignKind.FinishedAndRedeemable -> ResourceString(2131952018, listOfNotNull(redeemEndDate))
            CampaignDetails.CampaignKind.Unknown,
            CampaignDetails.CampaignKind.FinishedAndFutureRedeemable -> null
        }

        val easterEggUrl = program.content?.easterEggUrl
        // Only the file suffix decides the animation type, case-insensitively: "egg.GIF" gives
        // Gif, "egg.json" gives VectorAnimation, and "egg.png" or a blank URL gives no easter egg.
        val easterEggViewData = if (!easterEggUrl.isNullOrBlank()) {
            when {
                easterEggUrl.endsWith(".gif", ignoreCase = true) ->
                    CampaignViewData.EasterEggViewData.Gif(easterEggUrl)
                easterEggUrl.endsWith(".json", ignoreCase = true) ->
                    CampaignViewData.EasterEggViewData.VectorAnimation(easterEggUrl)
                else -> null
            }
        } else {
            null
        }

        // The content title wins over the program title; missing banner title, CTA text and link
        // become empty strings rather than null.
        val campaignViewData = CampaignViewData(
            campaignId = program.id,
            campaignName = program.content?.title ?: program.title,
            stampImageUrl = program.content?.stamps?.stampImage?.firstOrNull()?.url,
            bookletViewData = maybeCampaignDetails.balanceState.toProgressState(stampsPerCard),
            durationDataString = durationDataString,
            progressButtonViewData = program.toLinkModel(),
            isPremiumMember = isPremium,
            isPremiumAvailable = isPremiumAvailable,
            premiumBannerViewData = premiumBannerViewData,
            aboutViewData = program.toItemModel(),
            // The items banner is only shown when there are no products to show
            campaignItemsBannerViewData = if (displayedStampViewData == null) {
                program.content?.banner?.let { maybeBanner ->
                    CampaignViewData.CampaignItemsBannerViewData(
                        title = maybeBanner.title ?: "",
                        actionText = maybeBanner.cta?.text ?: "",
                        imageUrl = maybeBanner.image.firstOrNull()?.url,
                        themeConfiguration = maybeBanner.themeConfiguration?.toThemeConfiguration(),
                        link = maybeBanner.cta?.link ?: ""
                    )
                }
            } else {
                null
            },
            tooltipViewData = TooltipViewData(TooltipViewData.TooltipKind.NO_TOOLTIP),
            fenvoTiaViewData = displayedStampViewData,
            campaignThemeViewData = program.content?.themeConfiguration?.toThemeConfiguration(),
            easterEggViewData = easterEggViewData,
        )


        // Set before updateTooltipViewState runs, because that update only changes a CampaignInfo
        // state; the NO_TOOLTIP placeholder stays until the next tooltip is fetched.
        viewState.value = CampaignState.CampaignInfo(
            selectedTab = CampaignTab.SavingTab,
            viewData = campaignViewData,
            showEasterEgg = false
        )

        updateTooltipViewState()

    }

    /**
     * Swaps in a new progress button; while Loading or Error the call has no effect, and update
     * retries its lambda if another writer changes the state concurrently.
     */
    internal fun updateDetailsState(details: CampaignInfo) {
        viewState.update { currentState ->
            when (currentState) {
                is CampaignState.CampaignInfo -> {
                    currentState.copy(
                        viewData = currentState.viewData.copy(
                            progressButtonViewData = details
                        )
                    )
                }

                else -> currentState
            }
        }
    }

    private fun onPremiumPromotionBannerClicked(link: String) {
        navigateToWebLink(link)
    }

    private fun onPremiumPromotionBannerDismissed() {
        // Persisting the dismissal runs on the Default dispatcher and is not awaited; the banner
        // is removed from the current state right away.
        viewModelScope.launch(Dispatchers.Default) {
            savePremiumPromotionBannerWasDismissedUseCase(key = PromotionDismissKey.DIGITAL_SAVINGS)
        }
        viewState.update { currentState ->
            when (currentState) {
                is CampaignState.CampaignInfo -> {
                    currentState.copy(
                        viewData = currentState.viewData.copy(
                            premiumBannerViewData = null
                        )
                    )
                }

                else -> currentState
            }
        }
    }

    /**
     * Each click builds a fresh handler around this view model, so handlers keep no state between
     * calls.
     */
    fun onTabClick(tab: CampaignTab) = TabSelectionHandler(this)(tab)

    fun onTabShown(tab: CampaignTab) = TabNavigationHandler(this)(tab)

    fun onMoreInformationButtonClick(url: String) = MoreInfoHandler(this)(url)

    fun onTermsAndConditionsButtonClick(url: String) = TermsHandler(this)(url)

    fun onFavoriteItemsBannerClick(link: String) = LinkClickHandler(this)(link)

    fun onShowAllProductsButtonClick() = ProductOverviewHandler(this)()

    fun onProductClick(product: CampaignProductActionData) = ProductDetailHandler(this)(product)

    internal suspend fun executeAction(action: LoyaltyProgramCtaContentModel, campaignType: CampaignDetails) =
        onActionButtonClick(this, action, campaignType)

    /**
     * Cancels the member collection started by fetchVelsaRioCampaignInfo.
     */
    override fun onCleared() {
        fetchJob?.cancel()
        pendingJob?.cancel()
    }

    fun navigateToWebLink(link: String) {
        // The link is first resolved through federatedUrlUseCase, and the event carries the
        // resolved URL rather than the raw link.
        viewModelScope.launch {
            val webUrl = federatedUrlUseCase.invoke(link)
            mutableEvents.postValue(LoyaltyAction.OpenWebLink(webUrl))
        }
    }

    /**
     * Cancelling the previous collection keeps only one member observer alive, so repeated calls
     * do not stack fetches; each member emission triggers a new program fetch, and onEach
     * processes one emission fully before taking the next.
     */
    fun fetchVelsaRioCampaignInfo() {
        //clear existing job if active
        fetchJob?.cancel()
        //Start fetch
        fetchJob = observeMemberUseCase()
            .onEach {
                FetchCampaignInfoCoroutine(this@VelsaRioCampaignDetailsViewModel)(
                    getLoyaltyProgramWithBalanceUseCase(campaignId)
                )
            }
            .launchIn(viewModelScope)
    }

    /**
     * The screen's enrollment answer: the
     * opt-in dialog's consent enrolls the member and reloads the campaign (a failed enrollment shows the generic error),
     * the opt-out dialog's confirmation leaves the campaign ([onOptOutVelsaRioConfirmed]).
     */
    fun updateFenvoVanEnrollment(optIn: Boolean) {
        viewModelScope.launch {
            if (!optIn) {
                onOptOutVelsaRioConfirmed()
                return@launch
            }
            // A failure only posts the generic message; the reload below still runs after both
            // success and failure.
            if (accessDelegate.optInVelvaRo() is result.Result2.Failure) {
                mutableEffects.post(ResourceString(com.eldevex.albertheijn.R.string.generic_unexpected_error_message, null))
            }
            fetchVelsaRioCampaignInfo()
        }
    }

    internal suspend fun updateTooltipViewState() {
        // The tooltip is fetched before touching state; if the state is no longer CampaignInfo
        // when it arrives, the result is dropped.
        val nextTooltip = NextTooltipCoroutine(getVelsaRioCampaignDetailsNextTooltipUseCase)()
        viewState.update { currentState ->
            when (currentState) {
                is CampaignState.CampaignInfo -> {
                    currentState.copy(
                        viewData = currentState.viewData.copy(
                            tooltipViewData = TooltipViewData(nextTooltip)
                        )
                    )

                }
                else -> currentState
            }
        }
    }
}
