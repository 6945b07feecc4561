/*
 * Drives the weekly personal offers screen. It finds the bonus period that contains the saved
 * start date, collects that period's offers and turns each emission into a RecipeState, which is
 * either a Success with cards, counter and optional premium banner, or an Error. refreshContent
 * runs this path from init, and any change to useMultiColumn re-emits the last result so the
 * column count is rebuilt. Activations go through BonusOfferActivator, whose callbacks either set
 * flags on the current Success state or post one-shot events. The screen clears those flags
 * through the shown and consumed methods. A reload copies flags it has not yet shown forward from
 * the previous Success.
 */
package app.draderex

import com.eldevex.albertheijn.R

import app.analytics8.ScreenViewProvider
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import quatevel.QuateVelOfferMapper
import app.quatevel.state.QuateVelException
import app.quatevel.state.MaxActivationsReachedViewData
import app.quatevel.state.OfferActivationState
import app.quatevel.state.OfferListItem
import app.quatevel.state.RecipeState
import app.quatevel.tracking.GenericError
import app.quatevel.tracking.NewOffersComingSoonError
import app.quatevel.tracking.QuateVelNoInternetError
import app.quatevel.tracking.OfferActivationError
import app.quatevel.tracking.RetryLaterError
import bonus2.QuateVelOfferUseCase
import bonus2.QuateVelViewModelBase
import bonus2.BonusPeriodUseCase
import bonus2.GetQuateVelOffersLeftToActivate
import bonus2.GetQuateVelOffersLeftToActivateUseCase
import bonus2.ShouldShowPremiumPromotionBanner
import bonus6.QuateVelOffers
import bonus6.AlvoVanModel
import app.bonus.screen.AlvoVanArgs
import bonus6.BonusPeriodModel
import quatevel.offer.BonusOfferActivator
import app.checkout7.Product2
import app.dates.inFuture
import app.tracking6.EventTracker
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import app.helpers.getRequired
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.member.holder.GetMemberUseCase
import app.navigation.NavigationRequest
import app.offers.OffersResult
import app.order3.OrderModeChecker
import ordermode.OrderModeHelper
import evteTro.presenter.ProgressIndicatorState
import app.bramefen.BrameFenTracker
import app.bramefen.ProductListEvents
import app.productcard2.ProductCollectionPresenter
import app.label.text.ResourceString
import app.errormapping.ErrorCodeMapper
import bonus6.BonusOffer
import java.time.DayOfWeek
import offers.activation.OffersError
import result.Result2 as Result

class QuateVelViewModel(
    private val quateVelListItemViewDataFactory: QuateVelOfferMapper,
    private val quateVelPeriodFormatter: OrderModeChecker,
    internal val savePremiumPromotionBannerDismissedUseCase: QuateVelViewModelBase,
    private val bonusOfferActivator: BonusOfferActivator,
    private val countDelegate: OfferCardWithSmallerQuantityControlABTestCountDelegate,
    override val eventTracker: EventTracker,
    private val getQuateVelOffersFlowUseCase: QuateVelOfferUseCase,
    private val getQuateVelOffersLeftToActivate: GetQuateVelOffersLeftToActivate,
    private val getBonusPeriodsUseCase: BonusPeriodUseCase,
    private val getMemberUseCase: GetMemberUseCase,
    private val hasAllQuateVelOffersActivatedUseCase: GetQuateVelOffersLeftToActivateUseCase,
    private val orderModeHelper: OrderModeHelper,
    brameFenTracker: BrameFenTracker,
    private val productCollectionPresenter: ProductCollectionPresenter,
    private val shouldShowPremiumPromotionBannerInQuateVelUseCase: ShouldShowPremiumPromotionBanner,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), ScreenViewProvider {

    private val brameFenTracker: ProductListEvents = brameFenTracker

    /**
     * Stays Loading until the first offers emission has been turned into content or an error.
     */
    private val _quateVelState: MutableStateFlow<RecipeState> =
        MutableStateFlow(RecipeState.Loading)
    val quateVelStateFlow: StateFlow<RecipeState> = _quateVelState.asStateFlow()

    /**
     * Carries activation events that are not stored in the state, such as a max-activations result
     * that arrives while the state is not Success; offerActionEvents exposes this same object.
     */
    private val offerActionChannel = SingleLiveEventFlow<OfferActivationState>()
    val offerActionEvents = offerActionChannel

    private val pendingOfferChannel = SingleLiveEventFlow<OffersResult>()
    val pendingOfferEvents =
        pendingOfferChannel.asFlow()

    /**
     * Set true when a refresh starts and false after each collected emission that reaches the end
     * of the collect block.
     */
    val isLoading = MutableStateFlow(false)

    /** The multi-column layout option (SetUseMultiColumnCoroutine): the offers in three columns, as in order mode. */
    val useMultiColumn = MutableStateFlow(false)

    /**
     * Holds the running collection so the next refreshContent can cancel it before starting
     * another.
     */
    private var refreshJob: Job? = null

    /** The premium promotion banner was clicked: the screen opens the premium offer. */
    val premiumPromotionClicks = SingleLiveEventFlow<Unit>()

    /**
     * Date used to pick the bonus period and the screen route
     */
    private val startDate: LocalDate = savedStateHandle.getRequired("bonus_start_date")

    /**
     * Chooses the next-week route when startDate.inFuture() holds, and the current-week route
     * otherwise; the choice is fixed when the view model is created.
     */
    override val screenViewEvent: NavigationRequest =
        NavigationRequest(if (startDate.inFuture()) "/bonus/volgende-week/quatevel" else "/bonus/quatevel")

    /**
     * This block runs after the property initializers above it, so startDate, the state flows and
     * refreshJob already exist when the first refresh launches.
     */
    init {
        refreshContent()
    }

    /**
     * Picks the bonus period whose start-to-end range, inclusive at both ends, contains startDate.
     * When several periods match, the first in list order wins.
     */
    private suspend fun findCurrentBonusPeriod(): BonusPeriodModel {
        val bonusPeriods: List<BonusPeriodModel> = getBonusPeriodsUseCase.getBonusPeriods()
        return bonusPeriods.find { startDate in it.bonusStartDate..it.bonusEndDate }
        // Falls back to the first period when none contains the start date
            ?: bonusPeriods[0]
    }

    private suspend fun buildQuateVelContent(
        quateVelOffers: QuateVelOffers,
        isOrderMode: Boolean,
        bonusPeriod: BonusPeriodModel,
    ): RecipeState {
        // Bonus info is shown on the cards only outside order mode.
        val bonusInfoData = !isOrderMode

        val offers = quateVelOffers.offers
        val offerListItems = offers.mapIndexed { index, inputOffer ->
            val contentIndex = index + 1
            when (inputOffer) {
                is AlvoVanModel -> quateVelListItemViewDataFactory.createQuateVelGroupCard(
                    inputOffer,
                    isOrderMode,
                    bonusInfoData,
                    contentIndex,
                )
                is Product2 -> quateVelListItemViewDataFactory.createQuateVelOfferCard(
                    inputOffer,
                    isOrderMode,
                    bonusInfoData,
                    contentIndex,
                )
                else -> {
                    // Any offer that is neither an AlvoVanModel nor a Product2 throws
                    // IllegalStateException from inside the collect, which ends that refresh.
                    error("Unsupported BonusOffer ${inputOffer::class.java.simpleName}")
                }
            }
        }

        // An empty offer list becomes the no-offers error, so every step in the else branch works
        // on a non-empty list.
        return if (offerListItems.isEmpty()) {
            RecipeState.Error(errorType = QuateVelException.QuateVelNoOffersException)
        } else {
            // Order mode or the multi-column option gives 3 columns; otherwise the list has 1
            // column.
            val spanCount =
                if (isOrderMode || useMultiColumn.value) 3 else 1

            val offersWithSeparator =
                insertSeparator(
                    quateVelOffers,
                    offerListItems,
                    spanCount,
                )

            // A count above zero shows as LeftToActivate(n). A count of zero, or anything below
            // it, shows as Completed.
            val numLeftToActivate = getQuateVelOffersLeftToActivate(quateVelOffers)
            val activationCounter = when {
                numLeftToActivate > 0 -> RecipeState.Success.ActivationCounter.LeftToActivate(numLeftToActivate)
                else -> RecipeState.Success.ActivationCounter.Completed
            }

            // Clears the divider on the last list entry. If the banner ended up last,
            // withoutHighlight returns it unchanged.
            val updatedList =
                offersWithSeparator.toMutableList().apply {
                    set(lastIndex, last().withoutHighlight())
                }
            val dateSelectorTitle = quateVelPeriodFormatter.formatBonusPeriod(bonusPeriod)
            val newOffersInboxText = ResourceString(
                R.string.offers_inbox,
            )
            // A reload (the repository re-emits after an activation, the banner's dismissal) keeps the notices
            // the activation left that the screen has not shown yet.
            val shown = _quateVelState.value as? RecipeState.Success
            RecipeState.Success(
                items = updatedList,
                columnCount = spanCount,
                heading = dateSelectorTitle,
                subtitle = newOffersInboxText,
                activationCounterViewData = activationCounter,
                isPremium = getMemberUseCase.getMemberState().isPremiumMember(),
                shouldShowActivationError = shown?.shouldShowActivationError ?: false,
                maxActivationsReachedViewData = shown?.maxActivationsReachedViewData,
            )
        }
    }

    /**
     * Returns a list with the PremiumPromotionBanner inserted after the first row of the
     * product card grid, when the banner should be shown.
     *
     * - A single column: inserts at position 2 (below the second card)
     * - Several columns: inserts at the column count (below the first row)
     */
    private suspend fun insertSeparator(
        quateVelOffers: QuateVelOffers,
        items: List<OfferListItem>,
        spanCount: Int,
    ): List<OfferListItem> {
        // Whether all offers are activated is passed to the banner check, which decides if the
        // banner appears at all.
        val hasCompletedQuateVel = hasAllQuateVelOffersActivatedUseCase(quateVelOffers)
        val showPremiumPromotionBanner =
            shouldShowPremiumPromotionBannerInQuateVelUseCase.shouldShowBanner(
                hasCompletedQuateVel,
            )
        if (!showPremiumPromotionBanner) return items

        // Worked example: with 1 column and 5 cards, the banner goes to index 2, so it follows the
        // second card. With 3 columns, it goes to index 3, right after the first row.
        val insertionIndex = if (spanCount == 1) 2 else spanCount

        fun List<OfferListItem>.insertPremiumPromotionBanner() =
            toMutableList().apply {
                // The banner is only inserted when a card sits just before the insertion point.
                // With 1 column and only 1 card, getOrNull(1) is null and no banner is added. With
                // 3 columns and exactly 3 cards, it is appended at the end.
                val previousItem = getOrNull(insertionIndex - 1)
                if (previousItem != null) {
                    // The card just above the banner loses its divider, the same way the last card
                    // does.
                    this[insertionIndex - 1] = previousItem.withoutHighlight()
                    add(insertionIndex, OfferListItem.PremiumPromotionBannerListItemViewData)
                }
            }
        return items.insertPremiumPromotionBanner()
    }

    private fun applyViewEvent(event: OfferActivationState) {
        // Reads the state once; the update below copies this snapshot and ignores the value passed
        // into the update lambda.
        val currentState = _quateVelState.value

        // A max-activations result is stored in a Success state so it survives reloads. Every
        // other event, including max-activations when the state is not Success, is posted as a
        // one-shot event.
        when {
            event is OfferActivationState.MaxOffersActivated &&
                currentState is RecipeState.Success -> {
                _quateVelState.update {
                    currentState.copy(
                        maxActivationsReachedViewData =
                            MaxActivationsReachedViewData(
                                activatedOffers = event.activatedOffers,
                                totalOffers = event.totalOffers,
                            ),
                    )
                }
            }

            else -> offerActionChannel.post(event)
        }
    }

    private fun handleScreenEvent(screenEvent: OffersResult) {
        // Results that are not errors leave the state and the tracking untouched.
        if (screenEvent is OffersResult.Error) {
            eventTracker.track(OfferActivationError)

            // Only the Other cause flags the shown content; every Error is tracked, whatever
            // its cause.
            if (screenEvent.cause is OffersResult.Error.OfferErrorCause.Other) {
                // Other errors show the activation error on the current content
                (_quateVelState.value as? RecipeState.Success)?.let { current ->
                    _quateVelState.update {
                        // If the state is not Success when the error arrives, the flag is not set
                        // and only the tracking happens.
                        current.copy(shouldShowActivationError = true)
                    }
                }
            }
        }
    }

    /**
     * Returns a copy with showDivider set to false and the card data and content description kept
     * as they were. The banner entry is returned unchanged.
     */
    private fun OfferListItem.withoutHighlight(): OfferListItem =
        when (this) {
            is OfferListItem.OfferAlvoVanCardListItemViewData -> {
                copy(
                    offerAlvoVanCardViewData = this.offerAlvoVanCardViewData,
                    activationStatusContentDescription = this.activationStatusContentDescription,
                    showDivider = false,
                )
            }

            is OfferListItem.OfferProductCardListItemViewData -> {
                copy(
                    offerProductCardViewData = this.offerProductCardViewData,
                    activationStatusContentDescription = this.activationStatusContentDescription,
                    showDivider = false,
                )
            }

            OfferListItem.PremiumPromotionBannerListItemViewData -> this
        }

    /** Activates [offer]: its result and the dialogs it asks for come back into this screen's state. */
    fun onActivationClick(offer: BonusOffer) {
        // Runs in viewModelScope, so an activation still in flight is cancelled when the view
        // model is cleared. handleScreenEvent and applyViewEvent are passed as callbacks, together
        // with an empty lambda.
        viewModelScope.launch { bonusOfferActivator.activateOffer(offer, {}, ::handleScreenEvent, ::applyViewEvent) }
    }

    /** The activation warning confirmed: activates [offer]; [doNotShowAgain] stops the warning for later offers. */
    fun onActivateOfferConfirmed(offer: BonusOffer, doNotShowAgain: Boolean) {
        viewModelScope.launch {
            bonusOfferActivator.activateOfferConfirmed(offer, doNotShowAgain, {}, ::handleScreenEvent, ::applyViewEvent)
        }
    }

    /** Where the personal offers navigate to; the screen follows it. */
    internal val destinations = SingleLiveEventFlow<Destination>()

    /** An offer was tapped: it opens as a preview (a product's page, a bonus group's preview) with its activate button. */
    fun onOfferClicked(offer: BonusOffer) {
        // Any offer that is not an AlvoVanModel is cast to Product2 and opens the product detail
        // destination. Both destinations are marked as previews.
        destinations.post(
            if (offer is AlvoVanModel) Destination.AlvoVanDestination(offer, AlvoVanArgs(offer.toIdentifier()), asPreview = true)
            else Destination.ProductDetailDestination(offer as Product2, asPreview = true)
        )
    }

    fun onPremiumPromotionClicked() {
        premiumPromotionClicks.post(Unit)
    }

    /** The banner's close button: the dismissal is saved and the week reloaded without the banner. */
    fun onPremiumPromotionCloseClicked() {
        viewModelScope.launch { OnPremiumPromotionCloseLambda(this@QuateVelViewModel)() }
    }

    /** The activation error has been shown: the flag is cleared so a later failure shows it again. */
    fun onActivationErrorShown() {
        // A state that is not Success is returned unchanged, so calling this while loading or in
        // error does nothing.
        _quateVelState.update { (it as? RecipeState.Success)?.copy(shouldShowActivationError = false) ?: it }
    }

    /** The max-activations notice was closed. */
    fun onQuateVelCompleteEventConsumed() {
        // Removing the notice data makes the next Success built on a reload carry no notice,
        // because buildQuateVelContent copies this field forward.
        _quateVelState.update { (it as? RecipeState.Success)?.copy(maxActivationsReachedViewData = null) ?: it }
    }

    fun trackActionResult(error: QuateVelException) {
        val trackingEvent =
            when (error) {
                is QuateVelException.QuateVelGenericException -> {
                    // A generic error whose progress state means no connection is tracked as no
                    // internet; every other progress state is tracked as a generic error.
                    when (error.progressIndicatorState) {
                        ProgressIndicatorState.ERROR_NO_CONNECTION -> QuateVelNoInternetError
                        else -> GenericError
                    }
                }

                // An empty offer list is tracked as a retry-later error.
                QuateVelException.QuateVelNoOffersException ->
                    RetryLaterError

                is QuateVelException.QuateVelOffersNotYetAvailableException ->
                    NewOffersComingSoonError
            }
        eventTracker.track(event = trackingEvent)
    }

    /**
     * Fetches the latest content and publishes the new state
     */
    fun refreshContent() {
        // Each call starts a new collection and cancels the earlier one.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            isLoading.value = true
            // The period is looked up once per refresh, so every emission in this collection uses
            // the same period and start date.
            val bonusPeriod = findCurrentBonusPeriod()
            // combine only emits once both flows have a value. useMultiColumn always has one, so
            // each offers result passes straight through, and toggling the column option rebuilds
            // from the latest result. A Success with a null value skips that emission and leaves
            // the state as it was.
            getQuateVelOffersFlowUseCase(bonusPeriod.bonusStartDate)
                .combine(useMultiColumn) { result, _ -> result }
                .collect { result ->
                    _quateVelState.value = when (result) {
                        is Result.Success -> buildQuateVelContent(
                            quateVelOffers = result.value ?: return@collect,
                            isOrderMode = orderModeHelper.deliveryDate != null,
                            bonusPeriod = bonusPeriod,
                        )
                        // Offers not yet published for the week open on the Friday before it starts.
                        is Result.Failure -> RecipeState.Error(
                            when (val error = result.error) {
                                // Worked example: for a period starting on a Monday, with(FRIDAY)
                                // moves to the Friday of that same week, and minusWeeks(1) lands
                                // three days before the start. Every failure is also passed to
                                // trackActionResult before the error state is published.
                                OffersError.OffersNotAvailableError ->
                                    QuateVelException.QuateVelOffersNotYetAvailableException(bonusPeriod.bonusStartDate.with(DayOfWeek.FRIDAY).minusWeeks(1))
                                is OffersError.CommonOffersError -> QuateVelException.QuateVelGenericException(ErrorCodeMapper.toErrorCode(error.error))
                            }.also(::trackActionResult)
                        )
                    }
                    // Runs after each processed emission, so later re-emissions, such as those
                    // after an activation or a column toggle, keep isLoading false.
                    isLoading.value = false
                }
        }
    }
}
