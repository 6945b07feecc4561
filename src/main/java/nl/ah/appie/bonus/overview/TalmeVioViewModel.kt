/*
 * Builds the state of the bonus overview screen as a chain of streams. A manual trigger and the
 * repository's loading state drive the period list, which is mapped to a period state. For loaded
 * periods, it is combined with the selected period, the order mode and the selection flag into a
 * content state that carries a paged item list. createQuateVel builds that list from the period's
 * sections, ads, a header, an optional notice and a footer. onPeriodSelected and
 * onOrderModeSwitched feed the chain by updating the period manager, the selection flag and the
 * trigger, and by posting bus events.
 */
package nl.ah.appie.bonus.overview

import app.tracking6.EventTracker
import analytics.ScreenContext
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.recyclerview.widget.b0_2
import quatevel.QuateVelPagingSource
import quatevel.QuateVelUseCase
import bonusboxitems.QuateVelConfig
import bonusboxitems.QuateVelItem
import bonusboxitems.SectionTypeMapping
import bonusconfig.BonusConfig
import bonusdata.BonusEventBus
import bonusevents.CurrentPeriodSelected
import bonusevents.OrderModeSwitched
import bonusrepository.BonusRepository
import bonusstore.BonusStore
import com.eldevex.albertheijn.R
import common.OrderModeState
import coroutines.DispatcherProvider
import enumutil.EnumOrdinals
import featureflags.FeatureFlagRepository
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import listitem.ListItem
import livedata.Failure
import livedata.Loading
import livedata.Resource
import livedata.SingleLiveEvent
import livedata.Success
import livedata.emitInitial
import livedata.mergeWith
import ordermode.OrderModeHelper
import overviewmodel.BonusBoxContent
import overviewmodel.BonusOverviewState
import overviewmodel.PeriodSelectionEvent
import overviewmodel.PeriodSwitcherModel
import period.BonusPeriodModel
import periodentry.PeriodEntry
import periodmanager.BonusPeriodManager
import region.RegionRepository
import screens.TrackingScreen
import screentracking.TrackedScreen
import screentracking.TrackedScreenDelegate
import prilanix.PrilaNixRepository
import toggles.FeatureFlag
import toggles.SiteSpectCampaign
import uitext.TextResource

/**
 * Screen tracking is forwarded to a delegate that always reports the bonus overview screen.
 */
class TalmeVioViewModel(
    private val featureFlagRepository: FeatureFlagRepository,
    private val bonusPeriodManager: BonusPeriodManager,
    private val bonusStore: BonusStore,
    private val bonusRepository: BonusRepository,
    private val bonusConfig: BonusConfig,
    private val eventBus: BonusEventBus,
    private val orderModeStatus: OrderModeState,
    private val orderModeHelper: OrderModeHelper,
    private val prilaNixRepository: PrilaNixRepository,
    private val quateVelUseCase: QuateVelUseCase,
    private val dispatchers: DispatcherProvider,
    private val regionRepository: RegionRepository,
    eventTracker: EventTracker
) : ViewModel(), TrackedScreen {
    /**
     * createQuateVel reads this as showNotice = !isLoaded, so the period notice is only added
     * while this is false; nothing in this class sets it.
     */
    var isLoaded: Boolean = false

    private val trackingDelegate = TrackedScreenDelegate(eventTracker) { TrackingScreen.BONUS_OVERVIEW }

    private val loadingTrigger = MutableLiveData<Boolean>()
    /**
     * Merges the manual trigger with the repository's loading state into one Boolean stream. Being
     * lazy, the repository is not asked for its loading state until the periods are first
     * requested.
     */
    private val loadingLiveData = lazy {
        val mediatorLiveData = MediatorLiveData<Boolean>()
        mediatorLiveData.mergeWith(loadingTrigger)
        mediatorLiveData.mergeWith(bonusRepository.loadingState())
        mediatorLiveData.emitInitial()
        return@lazy mediatorLiveData
    }

    /**
     * Each Boolean from the loading stream becomes forceRefresh and swaps in a new
     * periods(forceRefresh) source, dropping the previous one. For example,
     * onOrderModeSwitched(true) leads to periods(true).
     */
    private val periodsLiveData = lazy {
        loadingLiveData.value.switchMap { forceRefresh ->
            bonusPeriodManager.periods(forceRefresh)
        }
    }

    var recyclerState = b0_2()

    val isPeriodSelectionEnabled = MutableLiveData<Boolean>()

    /**
     * Converts each Resource one to one into a PeriodsState. This relies on periodsLiveData being
     * declared above, because getPeriods() runs during construction.
     */
    private val bonusStateFlow: Flow<BonusOverviewState.PeriodsState> = getPeriods().asFlow().map { resource ->
        when (resource) {
            is Success -> BonusOverviewState.PeriodsState.Loaded(resource.data)
            is Failure -> BonusOverviewState.PeriodsState.Failed(resource.error)
            is Loading -> BonusOverviewState.PeriodsState.Loading
        }
    }

    /**
     * flatMapLatest cancels the inner pipeline of the previous state, so a reload discards the old
     * content flow before building a new one.
     */
    val bonusState: LiveData<BonusOverviewState> = bonusStateFlow.flatMapLatest { state ->
        when (state) {
            is BonusOverviewState.PeriodsState.Failed -> flowOf<BonusOverviewState>(
                BonusOverviewState.Error(TextResource(R.string.bonus_title), state)
            )
            is BonusOverviewState.PeriodsState.Loading -> flowOf<BonusOverviewState>(
                BonusOverviewState.Loading(TextResource(R.string.bonus_title))
            )
            is BonusOverviewState.PeriodsState.Loaded -> {
                // Every Loaded emission, including one after a reload, resets the selection to the
                // first period. This also sets isPeriodSelectionEnabled, which the combine below
                // needs before it can emit.
                onPeriodSelected(state.periods.first())
                val periods = state.periods
                // Rebuilds the item list when the selected period or the order mode changes; the
                // order mode value is used only as a trigger. A null selection falls back to the
                // first period, and an equal period model is not rebuilt twice in a row.
                val quateVel = combine(
                    bonusPeriodManager.selectedPeriodLiveData.asFlow(),
                    orderModeHelper.observeOrderMode()
                ) { selectedPeriod, _ ->
                    (selectedPeriod ?: periods.first()).value
                }.distinctUntilChanged()
                    .flatMapLatest { periodModel -> flowOf(createQuateVel(periodModel)) }
                // Emits only once all three inputs have produced a value. The switcher index is
                // taken from the current selection through indexOfPeriod(null).
                combine<BonusBoxContent, Boolean, Boolean, BonusOverviewState>(
                    quateVel,
                    isPeriodSelectionEnabled.asFlow().distinctUntilChanged(),
                    orderModeHelper.observeOrderMode()
                ) { content, isSelectionEnabled, isOrderMode ->
                    BonusOverviewState.Content(
                        TextResource(R.string.bonus_title),
                        createPeriodModel(indexOfPeriod(null), periods),
                        content,
                        isSelectionEnabled,
                        isOrderMode
                    )
                }.onStart {
                    // Shows Loading until the first content has been built, because createQuateVel
                    // suspends while it loads the campaign.
                    emit(BonusOverviewState.Loading(TextResource(R.string.bonus_title)))
                }
            }
        }
    }.asLiveData()

    val savedState = Bundle()
    val switchPeriodEvent = SingleLiveEvent<Boolean>()

    /**
     * Whether the period switcher re-design feature flag is enabled.
     */
    val isPeriodSwitcherRedesign = featureFlagRepository.isEnabled(FeatureFlag.BONUS_PERIOD_SWITCHER_REDESIGN)

    /**
     * Exposed read-only as periodSelection.
     */
    private val mutablePeriodSelection = SingleLiveEvent<PeriodSelectionEvent>()

    override val eventTracker: EventTracker
        get() = trackingDelegate.eventTracker

    override val screenContext: ScreenContext
        get() = trackingDelegate.screenContext

    /**
     * The campaign is loaded before anything else. The section-type case chooses each item kind.
     * Case 10, or any unmapped case, throws, which fails the whole build for that period.
     */
    private suspend fun createQuateVel(periodModel: BonusPeriodModel): BonusBoxContent {
        prilaNixRepository.loadCampaign(SiteSpectCampaign.TalmeVio)
        val useCase = quateVelUseCase
        val showNotice = !isLoaded
        val quickEntriesEnabled = featureFlagRepository.isEnabled(FeatureFlag.BONUS_QUICK_ENTRIES)
        val isMember = useCase.userRepository.getUser().isMember()
        val config = QuateVelConfig(quickEntriesEnabled, showNotice, isMember)
        val themeRepository = useCase.quateVelThemeRepository
        val adsEnabled = useCase.adSlots.isEnabled(1)
        val items = ArrayList<QuateVelItem>()
        // Sections of type 3 are only listed for members.
        val sectionItems = periodModel.sections
            .filter { isMember || it.type != 3 }
            .map { section ->
                when (SectionTypeMapping.cases[EnumOrdinals.ordinal(section.type)]) {
                    // These cases all render as regular sections.
                    1, 2, 3, 4, 5, 6, 7 -> QuateVelItem.Section(section, section.title, section.products)
                    8 -> QuateVelItem.CompactSection(section, section.products)
                    // Without the quick-entries flag, a case-9 section falls back to a regular
                    // section.
                    9 -> if (quickEntriesEnabled) {
                        QuateVelItem.QuickEntries(section.title, section.type)
                    } else {
                        QuateVelItem.Section(section, section.title, section.products)
                    }
                    10 -> throw IllegalArgumentException("unsupported BonusSectionModel")
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        items.addAll(sectionItems)
        // Yields up to two ads with fixed positions 1 and 5; a missing ad id drops that ad, and a
        // disabled ad slot 1 yields none.
        val ads: Collection<QuateVelItem.Ad> = if (adsEnabled) {
            listOf(
                periodModel.firstAdId?.let { QuateVelItem.Ad(1, it) },
                periodModel.secondAdId?.let { QuateVelItem.Ad(5, it) }
            ).filterNotNull()
        } else {
            emptyList()
        }
        val startDate = periodModel.startDate
        // The order in which items are appended here does not matter, because the list is filtered
        // and re-sorted by class below.
        val withHeader = items + (ads + QuateVelItem.Header(startDate, themeRepository.getTheme(startDate)))
        val notice = periodModel.notice
        // The notice is only added when showNotice is true and the period has one; its kind
        // follows the quick-entries flag.
        val allItems = withHeader + if (config.showNotice && notice != null) {
            listOf(if (quickEntriesEnabled) QuateVelItem.QuickEntriesNotice(notice) else QuateVelItem.Notice(notice))
        } else {
            emptyList()
        }
        val order = if (config.quickEntriesEnabled) QuateVelConfig.quickEntriesOrder else QuateVelConfig.defaultOrder
        // Drops any item whose class is not in the chosen order, then sorts by class rank. The
        // sort is stable, so sections keep their original order.
        val orderedItems = allItems.filter { order.contains(it.javaClass) }.sortedBy { order.indexOf(it.javaClass) }
        // Ads are taken from allItems rather than orderedItems, so they are placed even when the
        // Ad class is not ranked in the order.
        val sortedAds = allItems.filterIsInstance<QuateVelItem.Ad>().sortedBy { it.position }
        // The body into which ads are interleaved contains only the ordered items that are none of
        // these special kinds.
        val contentItems = orderedItems.asSequence()
            .filter { it !is QuateVelItem.Header }
            .filter { it !is QuateVelItem.Notice }
            .filter { it !is QuateVelItem.QuickEntriesNotice }
            .filter { it !is QuateVelItem.QuickEntries }
            .filter { it !is QuateVelItem.Ad }
            .toList()
        val itemsWithAds = contentItems.toMutableList()
        // Each ad goes to its own position, shifted by the ads already inserted before it.
        sortedAds.forEachIndexed { index, ad ->
            val position = ad.position + index
            // An ad whose position is past the end is appended instead. For example, with 3 body
            // items and ads at positions 1 and 5, the first ad goes to index 1 (size becomes 4),
            // and the second gets 5+1=6, which is not below 4, so it is appended at index 4.
            itemsWithAds.add(if (position < itemsWithAds.size) ad.position + index else itemsWithAds.size, ad)
        }
        // List minus removes every element equal to a body item. The leading part therefore keeps
        // the ordered non-body items, followed by the body with ads and a single trailing Footer.
        val finalItems = (orderedItems - contentItems) + itemsWithAds + QuateVelItem.Footer
        // Pages hold 30 items with a prefetch distance of 5. maxSize caps how many items are kept
        // loaded before pages are dropped.
        val pagingConfig = PagingConfig(
            pageSize = 30,
            prefetchDistance = 5,
            enablePlaceholders = true,
            initialLoadSize = 30,
            maxSize = 10000
        )
        // The initial key is 0. Each new paging source is built over the same finalItems snapshot,
        // so invalidation replays this list without rebuilding it.
        val pagingFlow = Pager(pagingConfig, 0) { QuateVelPagingSource(useCase, finalItems) }.flow
        return BonusBoxContent(pagingFlow)
    }

    @Suppress("detekt:LongParameterList")
    fun createPeriodModel(
        periodIndex: Int,
        periods: List<PeriodEntry<BonusPeriodModel>>
    ): PeriodSwitcherModel {
        // In the redesign, order mode wins over the index. An index other than 0 or 1 outside
        // order mode throws IllegalStateException.
        return if (isPeriodSwitcherRedesign) {
            when {
                orderModeStatus.isOrderMode() -> PeriodSwitcherModel.Redesign.OrderMode(periods)
                periodIndex == 0 -> PeriodSwitcherModel.Redesign.FirstPeriod(periods)
                periodIndex == 1 -> PeriodSwitcherModel.Redesign.SecondPeriod(periods)
                else -> error("Unknown period selected period = $periodIndex, in order mode = ${orderModeStatus.isOrderMode()}")
            }
        } else {
            // The legacy model needs at least one period, because first() throws on an empty list.
            // secondPeriod is null when there is only one. A click on index n selects periods[n].
            PeriodSwitcherModel.Legacy(
                periods = periods,
                selectedIndex = periodIndex,
                firstPeriod = periods.first().value,
                secondPeriod = periods.getOrNull(1)?.value,
                onPeriodSelectedListener = { onPeriodSelected(periods[it]) }
            )
        }
    }

    val periodSelection: LiveData<PeriodSelectionEvent> = mutablePeriodSelection

    /**
     * isEnabled alone switches the text colours, the clickability and the unchecked icon; the
     * checked tint is the same in both states.
     */
    fun createBonusCheckboxItem(
        title: String,
        subtitle: String,
        isChecked: Boolean,
        isEnabled: Boolean,
        onClick: () -> Unit
    ) = ListItem.Checkbox(
        hasBottomDivider = true,
        overline = title,
        overlineColor = if (isEnabled) {
            R.color.blueberry_foreground_primary
        } else {
            R.color.blueberry_foreground_secondary
        },
        overlineStyle = R.style.TextAppearance_Blueberry_Bold,
        body = subtitle,
        bodyColor = if (isEnabled) {
            R.color.blueberry_foreground_primary
        } else {
            R.color.blueberry_foreground_secondary
        },
        bodyStyle = R.style.TextAppearance_Blueberry,
        isClickable = isEnabled,
        isCheckboxVisible = true,
        isChecked = isChecked,
        iconBackground = if (isEnabled) {
            R.drawable.circular_checkbox_unchecked_bonus
        } else {
            R.drawable.circular_checkbox_unchecked_disabled_bonus
        },
        iconTintResId = R.drawable.circular_checkbox_checked_bonus,
        onClick = onClick
    )

    /**
     * Finds the index of the period provided, or of the currently selected
     * period when none is provided.
     */
    fun indexOfPeriod(period: PeriodEntry<BonusPeriodModel>?): Int {
        // Returns 0 when periods have not loaded successfully, when nothing is selected, or when
        // no entry matches. Matching uses isSamePeriodAs, not identity; for example, a selection
        // that matches the second entry gives 1.
        val periods = (getPeriods().value as? Success<List<PeriodEntry<BonusPeriodModel>>>)?.data ?: return 0
        val selectedPeriod = period ?: bonusPeriodManager.selectedPeriod ?: return 0
        val match = periods.firstOrNull { it.value.isSamePeriodAs(selectedPeriod.value) }
        return if (match != null) periods.indexOf(match) else 0
    }

    @Suppress("detekt:ReturnCount")
    fun onPeriodSelected(period: PeriodEntry<BonusPeriodModel>?) {
        bonusPeriodManager.selectPeriod(period)
        // The switcher is only enabled for a non-null period that is not past.
        isPeriodSelectionEnabled.value = period != null && period.value.isPast().not()
        // Only the legacy switcher posts CurrentPeriodSelected.
        if (isPeriodSwitcherRedesign) return
        val periods = (getPeriods().value as? Success<List<PeriodEntry<BonusPeriodModel>>>)?.data
        // Starts at -1 rather than 0, unlike indexOfPeriod, so an unloaded list or a missing match
        // posts false instead of claiming the first period.
        var selectedIndex = -1
        if (periods != null) {
            val selectedPeriod = bonusPeriodManager.selectedPeriod
            if (selectedPeriod != null) {
                val match = periods.firstOrNull { it.value.isSamePeriodAs(selectedPeriod.value) }
                if (match != null) {
                    selectedIndex = periods.indexOf(match)
                }
            }
        }
        eventBus.events.post(CurrentPeriodSelected(selectedIndex == 0))
    }

    private val mutableNavigation = SingleLiveEvent<Unit>()
    val navigationEvent: LiveData<Unit> = mutableNavigation

    /**
     * Only switching into order mode forces a period reload, by pushing true into the trigger.
     * Marking a refresh as required and posting OrderModeSwitched happen in both directions.
     */
    fun onOrderModeSwitched(isOrderMode: Boolean) {
        if (isOrderMode) {
            // The trigger is set on viewModelScope, which runs on the main dispatcher that
            // LiveData.setValue requires.
            viewModelScope.launch {
                loadingTrigger.value = true
            }
        }
        bonusStore.refreshState.setRefreshRequired(true)
        eventBus.events.post(OrderModeSwitched(isOrderMode))
    }

    /**
     * The first call builds the lazy loading and period chain; later calls return the same
     * LiveData.
     */
    fun getPeriods(): LiveData<Resource<List<PeriodEntry<BonusPeriodModel>>>> =
        periodsLiveData.value

    /**
     * Carries the order date together with the period that was selected at the time.
     */
    data class NoPeriodForOrderDateException(
        val orderDate: LocalDate,
        val selectedPeriod: PeriodEntry<BonusPeriodModel>
    ) : Throwable()
}
