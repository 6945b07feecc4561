/*
 * Drives a scratching-campaign details screen. It reads the campaign id from the saved state,
 * watches the member, and reruns an eligibility check on every member emission. For an eligible
 * member with no open opt-in, it combines the campaign, both card-list presenters' states, a count
 * and a reopenable-order flag into one screen state. Results, errors and loading go out through
 * screenStateFlow, and one-off actions such as StartScratching, Back or OptInRequired go through
 * eventFlow. UI callbacks either act here directly or pass this view model to a handler built on
 * each call.
 */
package belvatra

import com.eldevex.albertheijn.R

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.helpers.getRequired
import app.analytics8.DefaultScreenViewProvider
import app.tracking6.EventTracker
import app.analytics8.ScreenViewProvider
import app.navigation.NavigationRequest
import app.member.holder.ObserveMemberUseCase
import app.member.holder.RemoveMembershipHandler
import app.model3.Member2
import app.order.listsync.HasReopenableOrderUseCase
import app.propositions.ConnectionState
import app.productcard2.ProductCollectionPresenter
import region.IsDutchRegionUseCase
import app.scratchcard.ErrorScreen
import app.scratchcard.ScratchingOptOutDialogButtonClick
import app.scratchcard.ScratchingWarningScreen
import app.scratching.CardVisibility
import app.scratching.ScratchingCampaignViewData
import scratchcard.model.DigitalScratchCardContentModel as BelvaTraContentModel
import belvatra.ContentState as BelvaTraScreenState
import belvatra.EmissionBundle as BelvaTraDetailsData
import app.loyalty.CampaignDetails
import app.loyalty.ScratchCampaignModel
import app.optin.FenvoVanOptInActionModel
import app.optin.OptInState
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.featureflags.FeatureFlag
import app.label.text.ResourceString
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import app.bramefen.BrameFenTracker
import digital.optin.campaign.ObserveFenvoVanOptInActionUseCase as ObserveCampaignOptInActionUseCase
import fenvovan.GetDidShowScratchingCampaignIntroductionUseCase
import fenvovan.GetScratchCampaignUseCase
import fenvovan.SetDidShowScratchingCampaignIntroductionUseCase
import offers.mapping.InfoCardViewDataHolder
import app.member.update.UpdateMemberOutcome
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.offers.view.OfferItemViewData
import app.scratching.CardStatus
import app.swipe.ItemRelativePosition
import bonus.AlvoVanOfferCardViewData
import bonus.ProductOfferCardViewData
import nl.ah.appie.member.domain.model.MembershipModel

internal class BelvaTraDetailsViewModel(
    private val getDidShowScratchingCampaignIntroductionUseCase: GetDidShowScratchingCampaignIntroductionUseCase,
    private val getScratchCampaignUseCase: GetScratchCampaignUseCase,
    private val isDutchRegionUseCase: IsDutchRegionUseCase,
    private val isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase,
    private val observeFenvoVanOptInActionUseCase: ObserveCampaignOptInActionUseCase,
    private val observeMemberUseCase: ObserveMemberUseCase,
    private val optOutForVelsaRioUseCase: RemoveMembershipHandler,
    internal val setDidShowScratchingCampaignIntroductionUseCase: SetDidShowScratchingCampaignIntroductionUseCase,
    internal val hasReopenableOrderUseCase: HasReopenableOrderUseCase,
    internal val scratchedListPresenter: BelvaTraDetailsListPresenter,
    internal val redeemedListPresenter: BelvaTraDetailsListPresenter,
    private val tabContentViewDataMapper: InfoCardViewDataHolder,
    internal val productCollectionPresenter: ProductCollectionPresenter,
    internal val productCardAnalyticsTracker: BrameFenTracker,
    override val eventTracker: EventTracker,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), ScreenViewProvider {
    /**
     * Has only a getter and no backing field, so reading the provider declared below is fine
     * whatever the property order.
     */
    override val screenViewEvent: NavigationRequest
        get() = screenViewProvider.screenViewEvent

    /**
     * The screen name embeds the campaign id argument, for example id 42 gives
     * "/digital-savings/42/overview"; getRequired is called on the same key again for campaignId
     * below.
     */
    private val screenViewProvider = DefaultScreenViewProvider(
        screenName = "/digital-savings/" +
            "${savedStateHandle.getRequired<Any>("digital_scratching_campaign_id_arg")}/overview",
        eventTracker = eventTracker,
    )

    /**
     * Starts at 1 and is one of the combined inputs, so any new value makes the combine emit a
     * fresh EmissionBundle and remaps the screen state.
     */
    internal val countState = MutableStateFlow(1)
    internal val screenState = MutableStateFlow<BelvaTraScreenState>(BelvaTraScreenState.Loading)
    val screenStateFlow = screenState.asStateFlow()

    internal val events = SingleLiveEventFlow<Any>()
    val eventFlow = events.asFlow()

    internal val tabState = MutableStateFlow<CardVisibility>(CardVisibility.Hidden)
    val tabStateFlow = tabState.asStateFlow()
    internal val loadingState = MutableStateFlow(false)
    val loadingStateFlow = loadingState.asStateFlow()

    /**
     * Holds the single member-observation coroutine so that a new call can cancel the old one
     * instead of running two observations side by side.
     */
    private var campaignJob: Job? = null

    internal val campaignId: Long = savedStateHandle.getRequired<Long>("digital_scratching_campaign_id_arg")
    /**
     * Null until the first combined emission, and set back to null whenever the campaign result is
     * a failure.
     */
    internal var campaign: ScratchCampaignModel? = null

    /**
     * A SharedFlow with no replay or buffer: an emit while nothing collects it is dropped, so it
     * only refreshes the balance while the campaign flow is being collected.
     */
    internal val balanceUpdateTrigger = MutableSharedFlow<Unit>()

    /**
     * The presenters get their campaign id and list kind before observation starts, because their
     * state flows feed the combine right away.
     */
    init {
        scratchedListPresenter.campaignId = campaignId
        redeemedListPresenter.campaignId = campaignId

        // Sets the scratchState for each list
        scratchedListPresenter.list = BelvaTraDetailsListPresenter.ScratchState.Scratched
        redeemedListPresenter.list = BelvaTraDetailsListPresenter.ScratchState.Redeemed
        observeOptInActionAndFetchCampaign()
        viewModelScope.launch {
            // Only the scratched list is refreshed on removals, and only while a Result is on
            // screen; collectLatest drops an unfinished update when a newer removal arrives.
            productCollectionPresenter.removedItems.collectLatest {
                if (screenState.value is BelvaTraScreenState.Result) {
                    scratchedListPresenter.updateShoppable()
                }
            }
        }
    }

    /**
     * Suspends for as long as the combined campaign flow is collected, so it returns only on an
     * ineligible member, on an open opt-in, or when the outer collectLatest cancels it.
     */
    private suspend fun checkEligibilityAndFetchCampaign(member: Member2) {
        if (member.isAnonymous) {
            showDialog(message = ResourceString(R.string.digital_scratching_campaign_overview_anonymous_eligibility_body))
            return
        }
        // Belgium needs the feature flag only outside the Dutch region; for a Dutch-region member
        // the flag is never consulted.
        if (!isDutchRegionUseCase() && !isFeatureFlagEnabledUseCase(FeatureFlag.DIGITAL_SCRATCHING_CAMPAIGN_BELGIUM)) {
                showDialog(message = ResourceString(R.string.digital_scratching_campaign_overview_international_eligibility_body))

            return
        }
        val param = FenvoVanOptInActionModel(
            type = CampaignDetails.ContentStatus.BelvaTra,
            campaignId = campaignId,
        )
        // Takes only the first opt-in state, so a later change is seen only when the member flow
        // emits again or observation is restarted.
        when (val result = observeFenvoVanOptInActionUseCase.observeOptInAction(param).first()) {
            is OptInState.None ->
                combine(
                    getScratchCampaignUseCase(campaignId = campaignId, balanceUpdateTriggerFlow = balanceUpdateTrigger),
                    scratchedListPresenter.state,
                    redeemedListPresenter.state,
                    countState,
                    flow { emit(hasReopenableOrderUseCase()) },
                ) { campaignResult, scratchedState, redeemedState, count, hasReopenableOrder ->
                    BelvaTraDetailsData(campaignResult, scratchedState, redeemedState, count, hasReopenableOrder)
                }
                    .onStart {
                        // Runs before the upstream flows are collected, so each rerun for a new
                        // member starts from Loading.
                        screenState.value = BelvaTraScreenState.Loading
                        // both lists' first pages, as the screen shows them.
                        collectScreenStateFlows()
                    }
                    .collectLatest { data ->
                        campaign = data.scratchCampaignResult.getOrNull()
                        // The mapper turns both success and failure results into the screen state;
                        // only a successful campaign goes on to the introduction check.
                        screenState.value = tabContentViewDataMapper.map(data)
                        // The how-to sheet shows on a loaded campaign until its introduction was shown (as the tree's
                        // ScratchingDetailsCollector sets it).
                        if (data.scratchCampaignResult.isSuccess) loadingState.value = !getDidShowScratchingCampaignIntroductionUseCase()
                    }
            is OptInState.OpenOptInState -> {
                // No campaign flow is started in this branch, so the screen keeps whatever state
                // it had before.
                events.post(DetailsAction.OptInRequired(result))
            }
        }
    }

    /**
     * Every eligibility failure ends here with the shared unavailable title and an OK button, and
     * is shown as a NotEligible error.
     */
    private suspend fun showDialog(
        title: ResourceString = ResourceString(R.string.digital_scratching_campaign_overview_unavailable_title),
        message: ResourceString,
    ) {
        val button = ResourceString(R.string.all_ok)
        val state = ConnectionState.NotEligible(title, message, button)

        handleAction(state)
    }

    /**
     * Tracks the error screen before publishing it; emit on a StateFlow does not suspend and
     * simply replaces the current value.
     */
    suspend fun handleAction(connectionState: ConnectionState) {
        eventTracker.track(ErrorScreen(campaignId))
        screenState.emit(BelvaTraScreenState.Error(connectionState))
    }

    fun navigateToCampaignProducts() {
        // Callers must only invoke this while a Result is shown; any other state makes the cast
        // throw.
        val result = screenState.value as BelvaTraScreenState.Result
        screenState.value = result.copy(scratchCardOpen = true)
        tabState.value = CardVisibility.Hidden

        // Null when campaign is still null or any step of the chain is missing, which leaves
        // cardImageUrl null.
        val stamps = campaign?.program?.content?.stamps?.emptyImage
        // The remaining count is read from the copied Result. A CardsData balance of 3 gives 3,
        // and any other balance type gives 0.
        val event = BelvaTraContentModel(
            campaignId = campaignId,
            numberOfCardsRemaining = (
                (screenState.value as BelvaTraScreenState.Result).campaign.scratchingCardBalance as?
                    ScratchingCampaignViewData.ScratchingCardBalance.CardsData
                )?.numberOfCards ?: 0,
            cardImageUrl = stamps?.firstOrNull()?.url,
        )

        events.post(DetailsAction.StartScratching(event))
    }

    // Cancels a previous observation before starting a new one.
    fun observeOptInActionAndFetchCampaign() {
        campaignJob?.cancel()
        // Each member emission reruns the eligibility check. collectLatest cancels the check still
        // running for the previous member value, including its campaign collection.
        campaignJob = viewModelScope.launch {
            // Runs in viewModelScope, so clearing the view model ends the member observation and
            // any campaign collection under it.
            observeMemberUseCase().collectLatest { checkEligibilityAndFetchCampaign(it) }
        }
    }

    /**
     * Both tracking events fire at once, before the request, whatever the outcome.
     */
    fun onOptOutVelsaRioConfirmed(buttonText: String) {
        eventTracker.track(ScratchingWarningScreen(campaignId, buttonText))
        eventTracker.track(ScratchingOptOutDialogButtonClick(buttonText))
        viewModelScope.launch {
            // The prior state is kept so a failed opt-out can put it back in place of Loading.
            val stateValue = screenState.value

            screenState.value = BelvaTraScreenState.Loading
            val outcome = optOutForVelsaRioUseCase.removeMembership(MembershipModel.DIGITAL_SAVINGS)
            // On success only Back is posted and the screen stays on Loading; any outcome other
            // than Success or Failure also leaves Loading in place.
            if (outcome is UpdateMemberOutcome.Success) {
                events.post(DetailsAction.Back)
            }
            if (outcome is UpdateMemberOutcome.Failure) {

                screenState.value = stateValue
                events.post(DetailsAction.OptOutFailed)
            }
        }
    }

    // The screen's callbacks, bound to this view model (the screen passes them as references).
    fun onTabClick(tab: CardStatus) =
        ScratchingTabHandler(1, 0, BelvaTraDetailsViewModel::class.java, this, "onTabClick", "onTabClick(Lapp/scratching/CardStatus;)V")(tab)

    /**
     * Each of these callbacks builds a new action object on every call and invokes it at once,
     * with no arguments or with the tab or item.
     */
    fun onBackPressed() = ScreenCloseAction(0, 0, BelvaTraDetailsViewModel::class.java, this, "onBackPressed", "onBackPressed()V")()

    fun onErrorCloseClick() = ErrorCloseClickAction(0, 0, BelvaTraDetailsViewModel::class.java, this, "onErrorCloseClick", "onErrorCloseClick()V")()

    fun onErrorDoneClick() = ErrorDoneClickAction(0, 0, BelvaTraDetailsViewModel::class.java, this, "onErrorDoneClick", "onErrorDoneClick()V")()

    fun onErrorRetryClick() = ErrorRetryClickAction(0, 0, BelvaTraDetailsViewModel::class.java, this, "onErrorRetryClick", "onErrorRetryClick()V")()

    fun onStartScratchingButtonClick() = StartScratchingButtonClickAction(
        0, 0, BelvaTraDetailsViewModel::class.java, this, "onStartScratchingButtonClick", "onStartScratchingButtonClick()V"
    )()

    fun onStartScratchingBottomSectionButtonClick() = StartScratchingBottomSectionClickAction(
        0, 0, BelvaTraDetailsViewModel::class.java, this,
        "onStartScratchingBottomSectionButtonClick", "onStartScratchingBottomSectionButtonClick()V"
    )()

    fun onDropDownMenuClick() = DropDownMenuClickAction(0, 0, BelvaTraDetailsViewModel::class.java, this, "onDropDownMenuClick", "onDropDownMenuClick()V")()

    /**
     * The menu and product callbacks below pass this view model into a handler created per call
     * and invoke it with the given topic, or with the position and offer.
     */
    fun onMoreInformationMenuClick(topic: String) = TitleSelectedHandler(this)(topic)

    fun onTermsAndConditionsMenuClick(topic: String) = SecondaryTitleSelectedHandler(this)(topic)

    fun onOptOutMenuClick(topic: String) = TitleDismissHandler(this)(topic)

    fun onProductClicked(position: ItemRelativePosition, product: ProductOfferCardViewData) = OfferItemClickHandler(this)(position, product)

    fun onMinusClicked(position: ItemRelativePosition, product: ProductOfferCardViewData) = OfferItemDismissHandler(this)(position, product)

    fun onPlusClicked(position: ItemRelativePosition, product: ProductOfferCardViewData) = OfferItemUpdateHandler(this)(position, product)

    fun onProductImpression(position: ItemRelativePosition, product: ProductOfferCardViewData) = OfferItemSyncHandler(this)(position, product)

    fun onAlvoVanClicked(position: ItemRelativePosition, offer: AlvoVanOfferCardViewData) = BonusOfferClickHandler(this)(position, offer)

    fun onAlvoVanImpression(position: ItemRelativePosition, offer: AlvoVanOfferCardViewData) = BonusOfferDismissHandler(this)(position, offer)

    /**
     * The retry runs in viewModelScope, so it is cancelled if the view model is cleared before it
     * finishes.
     */
    fun onScratchedListPagingRetryClicked() {
        viewModelScope.launch { scratchedListRetry() }
    }

    fun onRedeemedListPagingRetryClicked() {
        viewModelScope.launch { redeemedListRetry() }
    }

    /**
     * Same per-call pattern as the other callbacks, here invoked with the rendered item.
     */
    fun onScratchedListItemRendered(item: OfferItemViewData) = ScratchItemClickHandler(
        1, 0, BelvaTraDetailsViewModel::class.java, this,
        "onScratchedListItemRendered", "onScratchedListItemRendered(Lapp/offers/view/OfferItemViewData;)V"
    )(item)

    fun onRedeemedListItemRendered(item: OfferItemViewData) = ScratchItemSelectHandler(
        1, 0, BelvaTraDetailsViewModel::class.java, this,
        "onRedeemedListItemRendered", "onRedeemedListItemRendered(Lapp/offers/view/OfferItemViewData;)V"
    )(item)
}
