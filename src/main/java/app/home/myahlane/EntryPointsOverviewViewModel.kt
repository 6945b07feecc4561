/*
 * Builds the overview lane screen state and turns user interactions into navigation events and
 * analytics. Each member or account-status change restarts a pipeline. That pipeline reads the
 * redesign flag, picks the lane keys, combines top and main entry points and hands them to
 * ViewDataCollector, which emits the lane view data. The selected filter options held in state are
 * combined on top of that lane, narrowing filteredEntryPoints by title. onAction either posts
 * navigation events to the one-time events flow or toggles filters, while trackAction only records
 * view analytics.
 */
package app.home.myahlane

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.tracking6.EventTracker
import app.analytics.events5.ClickListEvent
import app.analytics.events5.ListItemViewEvent
import app.analytics.events5.OverviewClickEvent
import app.analytics.events5.OverviewViewEvent
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.entrypoint.EntryPointInteractionPayload
import app.entrypoint.EntryPointPayload
import app.entrypoint.EntryPointTitleResolver
import app.entrypoint.EntryPointViewData
import app.entrypoint.FilterOptionsViewData
import app.entrypoint.MyAhLaneViewState as OverviewLaneViewState
import app.entrypoint.DorviRelViewData
import app.entrypoint.QuickOptionsInteractionPayload
import app.entrypoint.QuickOptionsViewData
import app.entrypoint.MyAhEntryPointViewData
import app.entrypoint.filterLabel
import app.entrypoint.trackingName
import app.entrypoint.toFavouriteListsData
import app.entrypoint.toItemRows
import app.entrypoint.toPreviouslyBoughtData
import app.entrypoint.toQuickOptionsData
import app.featureflags.FeatureFlag
import app.home.usecase.EntryPointsHolder
import app.home.usecase.ObserveMyAhLaneOverviewFlow
import app.home.usecase.OverviewCombineLambda
import app.home.usecase.TopEntryPointsFlow
import app.home.usecase.TopEntryPointsLambda
import app.label.text.RawString
import app.label.text.UiText
import app.lane2.LaneItem
import app.lane2.DorviRelStubEntryPointModel
import app.lane2.Destination as UrlInfo
import app.member.holder.MemberSessionHolder
import app.member.holder.ObserveMemberUseCase
import app.miles.MilesHolderC
import app.navigation5.Destination
import app.navigation5.DestinationNavigator
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import image.source.toUrl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

/**
 * entryPointsMapper is internal because ViewDataCollector reads it through its viewModel
 * reference; the last three constructor parameters are used only while building uiState.
 */
internal class EntryPointsOverviewViewModel(
  internal val fetchMemberUseCase: MemberSessionHolder,
  internal val eventTracker: EventTracker,
  internal val entryPointsMapper: EntryPointTitleResolver,
  private val isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase,
  observeMyAhLaneOverviewUseCase: EntryPointsHolder,
  observeMemberUseCase: ObserveMemberUseCase,
  observeQuateTecAccountStatusChangeEventUseCase: MilesHolderC,
) : ViewModel() {

  /**
   * Filter options the user has selected; an empty list means no filter is active and the lane
   * passes through unchanged. Entries are matched by title only, so their iconResId and isEnabled
   * values are ignored.
   */
  private val state = MutableStateFlow(emptyList<FilterOptionsViewData>())

  /**
   * Starts on the first subscriber and keeps running for the view model's lifetime (Lazily),
   * showing the loading state until the first lane view data arrives.
   */
  val uiState: StateFlow<OverviewLaneViewState> =
    combine(
        merge(
            observeMemberUseCase.memberRepository.dataSource,
            observeQuateTecAccountStatusChangeEventUseCase.repository.observeState(),
          )
          .transformLatest {
            // Read once per member or account-status emission; transformLatest cancels the
            // previous inner collection, so a flag change takes effect only on the next such
            // emission.
            val isOverviewRedesign =
              isFeatureFlagEnabledUseCase.isEnabled(FeatureFlag.MY_AH_OVERVIEW_REDESIGN)

            // With the redesign, top entry points come from their own lane key; otherwise they
            // come from TopEntryPointsLambda inside a plain flow builder.
            val topEntryPoints =
              if (isOverviewRedesign) {
                TopEntryPointsFlow(
                  observeMyAhLaneOverviewUseCase.entryPointsUseCase.observeEntryPoints(
                    "my-ah-overview-lane",
                    null,
                  )
                )
              } else {
                flow { TopEntryPointsLambda(this).invokeSuspend() }
              }

            // The main lane key also depends on the flag: the grid lane with the redesign, the
            // plain overview lane without it.
            val overviewResult =
              ObserveMyAhLaneOverviewFlow(
                observeMyAhLaneOverviewUseCase.entryPointsUseCase.observeEntryPoints(
                  if (isOverviewRedesign) {
                    "my-ah-overview-grid"
                  } else {
                    "my-ah-overview"
                  },
                  null,
                )
              )

            // Emits into this transformLatest scope, so each view data it builds becomes the next
            // lane value seen by the outer combine.
            val viewDataCollector =
              ViewDataCollector(
                upstream = this,
                viewModel = this@EntryPointsOverviewViewModel,
                isRedesign = isOverviewRedesign,
              )
            // Produces nothing until both flows have emitted once, then emits again whenever
            // either one changes.
            combine(topEntryPoints, overviewResult) { top, main -> OverviewCombineLambda(top, main)() }
              .collect(viewDataCollector)
          },
        state,
      ) { lane, filters ->
        if (filters.isEmpty()) {
          // No active filter: every option stays disabled and filteredEntryPoints equals
          // groupedEntryPoints as built by ViewDataCollector.
          lane
        } else {
          // Rebuilds each option with isEnabled set by title match; for example, with options A, B
          // and C and only B selected, only B is enabled.
          val newFilterOptions =
            lane.filterOptions.map { option ->
              FilterOptionsViewData(
                title = option.title,
                iconResId = option.iconResId,
                isEnabled = filters.any { it.title == option.title },
              )
            }
          // Keeps only the groups whose title equals a selected filter title, so with B selected
          // only B's entries remain, while groupedEntryPoints stays complete.
          val filteredEntryPoints: Map<UiText, List<EntryPointViewData>> =
            lane.filteredEntryPoints
              .filter { (title, _) -> filters.any { f -> f.title == title } }

          OverviewLaneViewState.MyAhLaneEntryPointOverviewViewData(
            quickOptions = lane.quickOptions,
            filterOptions = newFilterOptions,
            topEntryPoints = lane.topEntryPoints,
            groupedEntryPoints = lane.groupedEntryPoints,
            filteredEntryPoints = filteredEntryPoints,
          )
        }
      }
      .stateIn(scope = viewModelScope, started = SharingStarted.Lazily, initialValue = OverviewLaneViewState.MyAhLaneEntryPointLoadingViewData)

  /**
   * Navigation events are posted here and exposed as events for one-time handling by the screen.
   */
  private val actions = SingleLiveEventFlow<NavigationEvent>()
  val events = actions.asFlow()

  fun onAction(action: EntryPointPayload): Unit =
    when (action) {
      is EntryPointInteractionPayload -> {
        val listName = action.listName
        val index = action.index
        // The DorviRel stub gets its own destination; any other data is converted through
        // DestinationNavigator.
        val destination =
          when (val data = action.data) {
            is DorviRelViewData -> Destination.DorviRel
            else -> with(DestinationNavigator) { data.toDestination() }
          }
        // Navigation is posted before the click is tracked with the list name and item position.
        actions.post(NavigationEvent.MyAhLaneNavigation(destination))
        eventTracker.track(ClickListEvent(action.data.trackingName, listName, index))
      }
      is QuickOptionsInteractionPayload -> {
        val data = action.viewData
        // Filter options never navigate or send a click event; they only change state.
        if (data is FilterOptionsViewData) {
          // Toggle the filter: remove it when already selected, otherwise add it.
          while (true) {
            // The loop retries until compareAndSet succeeds, so two toggles racing on the same
            // state don't lose either change.
            val old = state.value
            val new =
              if (old.any { it.title == data.title }) {
                old.filterNot { it.title == data.title }
              } else {
                old + data
              }
            if (state.compareAndSet(old, new)) break
          }
        } else {
          // Only the two fixed quick options navigate; any other non-filter view data throws.
          val destination =
            when (data) {
              QuickOptionsViewData.PreviouslyBought -> Destination.PreviouslyBought
              QuickOptionsViewData.FavouriteLists -> Destination.FavoriteListsOverview
              else -> throw IllegalArgumentException("Unknown quick option: $action")
            }
          actions.post(NavigationEvent.MyAhLaneNavigation(destination))
          eventTracker.track(OverviewClickEvent(action.viewData.filterLabel, action.index))
        }
      }
    }

  /** The top bar's back button closes the overview. */
  fun onNavigationIconClick() {
    actions.post(NavigationEvent.Close)
  }

  /**
   * Records impressions only, using the same list name and index pairing as the click events in
   * onAction.
   */
  fun trackAction(action: EntryPointPayload): Unit =
    when (action) {
      is EntryPointInteractionPayload -> {
        eventTracker.track(
          ListItemViewEvent(action.data.trackingName, action.listName, action.index)
        )
      }
      is QuickOptionsInteractionPayload -> {
        eventTracker.track(OverviewViewEvent(action.viewData.filterLabel, action.index))
      }
    }

  /**
   * Converts one lane item to view data by its kind; callers use mapNotNull, so a null result
   * drops the item.
   */
  internal object ItemToEntryMapper : (LaneItem) -> EntryPointViewData? {
    override fun invoke(laneItem: LaneItem): EntryPointViewData? =
      when (laneItem) {
        is LaneItem.BannerItem -> {
          laneItem.toPreviouslyBoughtData()
        }
        is LaneItem.CardItem.RegularCard -> {
          laneItem.toQuickOptionsData()
        }
        is LaneItem.CardItem.ExtendedCard -> {
          laneItem.toFavouriteListsData()
        }
        is LaneItem.TileItem -> {
          // Tiles become generic entry points; isDeepLink records whether the item's url info is a
          // deep link rather than another destination type.
          MyAhEntryPointViewData(
            backgroundColors = laneItem.colorType.toItemRows(),
            title = RawString(laneItem.title),
            internalSubtitle = RawString(laneItem.subtitle),
            imageViewData = laneItem.image.toUrl(true),
            navUrl = laneItem.urlInfo.url,
            isDeepLink = laneItem.urlInfo is UrlInfo.DeepLink,
          )
        }
        is DorviRelStubEntryPointModel -> DorviRelViewData
      }
  }
}
