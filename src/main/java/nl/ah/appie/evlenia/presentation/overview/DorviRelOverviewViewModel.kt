/*
 * Builds the purchase-stamps overview screen's state by loading stamps, a status value and the
 * paused state into one overview when the view model is created. While loading, it also records
 * status tracking events and may post booster or promotion tooltip events. Opt-out and pause
 * toggling each run on the IO dispatcher under their own mutex and publish Loading, Success or
 * Failure into private live data. A mediator combines those results with the overview into a
 * single busy flag for the UI.
 */
package nl.ah.appie.evlenia.presentation.overview

import androidx.appcompat.widget.m_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import deeplink.DeeplinkOpener
import dispatchers.AppDispatchers
import events.HighlightShownEvent
import events.LoggedOutStatusEvent
import events.PauseClickEvent
import events.ResumeClickEvent
import events.StatusEvent
import feature.Feature
import feature.Tooltip
import flows.toLiveData
import links.UrlOpener
import loading.launchResource
import member.LegacyMemberRepository
import model.PurchaseStampsOverview
import model.PurchaseStampsTooltip
import navigation.PurchaseStampsNavigation
import nl.ah.appie.framework.network.error.RequestException
import optout.StampsOptOutRepository
import pause.PauseUseCase
import settings.FeatureState
import stamps.StampsCatalog
import livedata.MutableEventFlow
import state.Outcome
import state.Resource
import state.ResourceLoading
import state.ResourceSuccess
import state.distinctUntilChanged
import state.map
import status.StampsStatus
import tracking.EventTrackerHolder
import usecase.BoosterEligibility
import usecase.PausedStateProvider
import usecase.PromotionEligibility
import usecase.StatusMapper
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.IOException

class DorviRelOverviewViewModel(
    legacyMemberRepository: LegacyMemberRepository, private val eventTrackerHolder: EventTrackerHolder,
    private val stampsRepository: m_2, private val stampsCatalog: StampsCatalog,
    private val promotionState: FeatureState, private val loginState: FeatureState,
    private val stampsOptOutRepository: StampsOptOutRepository, private val statusMapper: StatusMapper,
    private val urlOpener: UrlOpener, private val deeplinkOpener: DeeplinkOpener,
    private val boosterEligibility: BoosterEligibility, private val pausedStateProvider: PausedStateProvider,
    private val promotionEligibility: PromotionEligibility, private val pauseUseCase: PauseUseCase
) : ViewModel() {

    /**
     * Each action has its own lock, so repeated taps of the same action wait their turn, while an
     * opt-out and a pause toggle can still overlap.
     */
    private val optOutMutex = Mutex()
    private val pauseMutex = Mutex()

    private val _tooltip = MutableEventFlow<PurchaseStampsTooltip>()
    val tooltip: LiveData<PurchaseStampsTooltip> = _tooltip

    private val _count = MutableEventFlow<Int>()
    val count: LiveData<Int> = _count

    private val _overview = MutableLiveData<Resource<PurchaseStampsOverview>>()
    val overview: LiveData<Resource<PurchaseStampsOverview>> = _overview
    private val optOutState = MutableLiveData<Outcome<Unit>>()
    private val pauseStateResult = MutableLiveData<Resource<Unit>>()
    /**
     * The toggle result wraps a fresh overview and is published here rather than into _overview,
     * so it does not change overview or currentOverview.
     */
    private val togglePausedState = MutableLiveData<Outcome<Resource<PurchaseStampsOverview>>>()
    private val mutableRefresh = MutableEventFlow<Unit>()

    /**
     * True while any of the four sources is loading. For example, if the overview is a success but
     * a toggle is Loading, it is true. Every source emission recomputes the flag from the current
     * values of all four, not just the one that changed.
     */
    val isBusy: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(this@DorviRelOverviewViewModel.optOutState) {
            updateLoading()
        }
        addSource(this@DorviRelOverviewViewModel.overview) {
            updateLoading()
        }
        addSource(this@DorviRelOverviewViewModel.togglePausedState) {
            updateLoading()
        }
        addSource(this@DorviRelOverviewViewModel.pauseStateResult) {
            updateLoading()
        }
    }

    private val _navigation = MutableEventFlow<PurchaseStampsNavigation>()
    val navigation: LiveData<PurchaseStampsNavigation> = _navigation

    // True when both members carry the same id
    val isMember: LiveData<Boolean> = legacyMemberRepository.members.toLiveData()
        .map { it.first.id == it.second.id }
        .distinctUntilChanged { _, current -> current == false }

    /**
     * Null while loading or after a failure; only a ResourceSuccess yields data.
     */
    val currentOverview: PurchaseStampsOverview?
        get() = (overview.value as? ResourceSuccess<*>)?.data as PurchaseStampsOverview?

    val isNotLoggedIn: Boolean get() = !loginState.isEnabled()

    init {
        // The overview is built, then tracked, then used for tooltips, and only the returned value
        // reaches _overview through launchResource. Tracking and tooltips therefore fire before
        // observers see the loaded overview.
        viewModelScope.launchResource(liveData = _overview) {
            val overview = PurchaseStampsOverview(
                stampsCatalog.source.service.getStamps(),
                stampsRepository.e(),
                pausedStateProvider.isActive(Feature.PURCHASE_STAMPS)
            )
            trackStatus(overview.status)
            showBoosterTooltipIfNeeded(overview.status)
            // The promotion tooltip is only considered for logged-in users.
            showPromotionTooltipIfNeeded(!isNotLoggedIn)
            overview
        }
    }

    private suspend fun showBoosterTooltipIfNeeded(status: StampsStatus) {
        // The tooltip is posted before it is recorded in the tooltip store, so the UI is notified
        // even if the store call is still running.
        if (boosterEligibility.isEligible(status)) {
            _tooltip.postValue(PurchaseStampsTooltip.PREMIUM_BOOSTER_TOOLTIP)
            // Remember that the tooltip has been shown
            urlOpener.tooltipStore.w(Tooltip.PURCHASE_STAMPS_BOOSTER)
        }
    }

    /**
     * Returns early when shouldCheck is false, so promotionEligibility is not queried for
     * logged-out users.
     */
    private suspend fun showPromotionTooltipIfNeeded(shouldCheck: Boolean) {
        if (!shouldCheck) {
            return
        }
        if (promotionEligibility.isEligible()) {
            _tooltip.postValue(PurchaseStampsTooltip.PREMIUM_PROMOTION_TOOLTIP)
            // Remember that the tooltip has been shown
            deeplinkOpener.tooltipStore.w(Tooltip.PURCHASE_STAMPS_PROMOTION)
        }
    }

    /**
     * Only enrolled statuses are tracked. Logged-out users get a LoggedOutStatusEvent without the
     * premium flag, and logged-in users get a StatusEvent carrying it.
     */
    private fun trackStatus(status: StampsStatus) {
        if (status is StampsStatus.Enrolled) {
            if (isNotLoggedIn) {
                eventTrackerHolder.tracker.track(LoggedOutStatusEvent())
            } else {
                eventTrackerHolder.tracker.track(StatusEvent(status.isPremium))
            }
        }
    }

    /**
     * It uses postValue, so the mediator's value is updated asynchronously on the main thread, not
     * within the call.
     */
    private fun MediatorLiveData<Boolean>.updateLoading() {
        postValue(
            _overview.value is ResourceLoading || optOutState.value is Outcome.Loading ||
                togglePausedState.value is Outcome.Loading || pauseStateResult.value is ResourceLoading
        )
    }

    fun optOut() {
        viewModelScope.launch(AppDispatchers.io) {
            optOutMutex.withLock {
                // Loading is posted inside the lock, so a waiting second call only marks itself as
                // loading once the first has finished.
                optOutState.postValue(Outcome.Loading)
                try {
                    stampsOptOutRepository.optOut()
                    optOutState.postValue(Outcome.Success(Unit))
                } catch (exception: RequestException) {
                    optOutState.postValue(Outcome.Failure(exception))
                }
            }
        }
    }

    fun togglePausedState() {
        viewModelScope.launch(AppDispatchers.io) {
            pauseMutex.withLock {
                togglePausedState.postValue(Outcome.Loading)
                // Chooses the click event from the paused state before the toggle.
                if (pausedStateProvider.isActive(Feature.PURCHASE_STAMPS)) {
                    eventTrackerHolder.tracker.track(ResumeClickEvent)
                } else {
                    eventTrackerHolder.tracker.track(PauseClickEvent)
                }
                // After togglePause, the overview is rebuilt from fresh reads, so the paused state
                // read here reflects the toggle. For example, if the feature was inactive, a
                // PauseClickEvent was sent, and this read now decides isHighlighted.
                try {
                    pauseUseCase.togglePause()
                    val result = togglePausedState
                    val stamps = stampsCatalog.source.service.getStamps()
                    val status = stampsRepository.e()
                    val isHighlighted = pausedStateProvider.isActive(Feature.PURCHASE_STAMPS)
                    val overview = PurchaseStampsOverview(stamps, status, isHighlighted)
                    // HighlightShownEvent is sent only when the rebuilt overview is highlighted,
                    // and it is sent before the status event.
                    if (overview.isHighlighted) {
                        eventTrackerHolder.tracker.track(HighlightShownEvent())
                    }
                    trackStatus(overview.status)
                    result.postValue(Outcome.Success(ResourceSuccess(overview)))
                } catch (exception: IOException) {
                    togglePausedState.postValue(Outcome.Failure(exception))
                }
            }
        }
    }
}
