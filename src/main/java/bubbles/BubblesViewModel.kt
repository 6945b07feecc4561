/*
 * Holds the screen state for a pager of bubbles. The bubble list from the use case is sorted by
 * the order passed in saved state, mapped to view data and kept hot, so the start index is picked
 * even before the UI collects. Click, open and close actions log analytics events and then send a
 * navigation event on a shared flow. Video progress and delayed impressions are tracked in
 * coroutines tied to the view model's scope.
 */
package bubbles

import app.analytics.video.VideoProgressTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bubble.BubbleButtonClickEvent
import bubble.BubbleStoryItemImpressionEvent
import bubble.CloseBubbleEvent
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.featureflags.FeatureFlag
import app.helpers.getRequired
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import app.mappers.IndexComparator
import app.model.Bubble
import app.models.VideoSource
import app.analytics.event.VideoInfo
import app.analytics8.DefaultScreenViewProvider
import app.analytics8.ScreenViewProvider
import app.tracking6.EventTracker
import kotlin.jvm.internal.Intrinsics
import app.recipes.usecase.BubblesHolder
import app.recipes.usecase.ObserveBubblesUseCase
import app.bubble2.BaseBubbleViewData
import app.bubble2.BubbleZalbeBexViewData
import app.bubble2.BubbleNavigation
import app.bubble2.BubbleProductViewData
import app.bubble2.BubbleRecipeViewData
import app.bubble2.toBubbleCollectionViewData

/**
 * The screen name for screen-view tracking is built from saved state before any field here is set,
 * so it has to come from a companion function.
 */
internal class BubblesViewModel constructor(
    observeBubblesUseCase: ObserveBubblesUseCase,
    eventTracker: EventTracker,
    savedStateHandle: SavedStateHandle,
    private val markBubbleViewedUseCase: BubblesHolder,
    isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase,
) : ViewModel(), ScreenViewProvider by DefaultScreenViewProvider(
    eventTracker = eventTracker,
    screenName = bubbleTitle(savedStateHandle),
) {

    private var impressionJob: Job? = null

    /**
     * A required argument. It must be present in saved state when the view model is built.
     */
    val bubbleId: Int = savedStateHandle.getRequired("bubbleId")

    /**
     * The bubble ids in their display order. They are passed to IndexComparator to sort the
     * bubbles in the list.
     */
    private val bubbleOrder: List<Int> = savedStateHandle.getRequired<IntArray>("bubbleOrder").toList()

    val analyticsTracker = VideoProgressTracker(eventTracker)

    /**
     * Stays null until the requested bubble shows up in the list. After that it is set only once.
     */
    private val selectedIndexState = MutableStateFlow<Int?>(null)
    val selectedIndex = selectedIndexState.asStateFlow()

    /**
     * Both stages use SharingStarted.Eagerly, so the upstream is collected at once in
     * viewModelScope. That lets the onEach below choose the start page even when nothing observes
     * the list yet.
     */
    val bubbles = observeBubblesUseCase()
        .map { items ->
            items.sortedWith(IndexComparator<Bubble>(bubbleOrder))
        }
        .stateIn(viewModelScope + Dispatchers.Default, SharingStarted.Eagerly, emptyList())
        .let { sortedBubbles ->
            sortedBubbles
                .map { items ->
                    items.toBubbleCollectionViewData()
                }
                .onEach { collections ->
                    // Only the first emission containing the requested bubble picks the start position.
                    if (selectedIndexState.value != null) {
                        // Once an index is set, later list updates leave it alone, so a refresh
                        // does not move the pager.
                        return@onEach
                    }

                    // When no collection matches bubbleId, nothing is set and the index stays null
                    // until a later emission has it.
                    collections.withIndex()
                        .firstOrNull { (_, collection) ->
                            collection.collection.id == bubbleId
                        }
                        ?.let { (index, collection) ->
                            val absoluteIndex = collection.collection.firstUnseenPage + index
                            // compareAndSet keeps the first value if another emission on
                            // Dispatchers.Default has already set one. For example, a match at
                            // list index 2 with firstUnseenPage 1 stores 3.
                            selectedIndexState.compareAndSet(null, absoluteIndex)
                        }
                }
                .stateIn(
                    viewModelScope + Dispatchers.Default,
                    SharingStarted.Eagerly,
                    sortedBubbles.value.toBubbleCollectionViewData(),
                )
        }

    /**
     * Nothing is replayed. With no collector, the event is dropped. The one spare slot lets
     * tryEmit succeed while one event still waits to be delivered.
     */
    val navigationEvents = MutableSharedFlow<BubbleNavigation>(
        extraBufferCapacity = 1,
    )
    val navigationEventsFlow = navigationEvents.asSharedFlow()

    val bubblesVideosEnabled = isFeatureFlagEnabledUseCase.isEnabled(FeatureFlag.BUBBLES_VIDEOS)

    /**
     * Returns null until a start index has been chosen.
     */
    fun getSelectedBubble() = selectedIndexState.value?.let { bubbles.value[it] }

    fun onBubbleClicked() {
        getSelectedBubble()?.also { bubble ->
            eventTracker.track(
                CloseBubbleEvent(
                    index = bubble.bubbleIndexInCollection,
                    bubble = bubble.collection,
                    bubbleTitle = bubble.title,
                ),
            )
        }

        // Close is sent even when no bubble is selected. In that case no close event is tracked.
        navigationEvents.tryEmit(BubbleNavigation.Close)
    }

    fun openBubble(bubble: BaseBubbleViewData) {
        // Only recipe bubbles carry a recipe topic id for analytics.
        val analyticsBubbleId = if (bubble is BubbleRecipeViewData) bubble.id else null

        eventTracker.track(
            BubbleButtonClickEvent(
                bubble = bubble.collection,
                index = bubble.bubbleIndexInCollection,
                bubbleTitle = bubble.title,
                recipeTopicId = analyticsBubbleId,
            ),
        )

        // This when has no else branch, so a new BaseBubbleViewData subtype has to be added here
        // too.
        val navigation = when (bubble) {
            is BubbleRecipeViewData -> BubbleNavigation.RecipeDetail(recipeId = bubble.id)
            is BubbleProductViewData -> BubbleNavigation.ProductBundleDetail(bubble.productIds)
            is BubbleZalbeBexViewData -> BubbleNavigation.ZalbeBex(bubble.zalbeBexId)
        }

        navigationEvents.tryEmit(navigation)
    }

    fun onPlayerCurrentPositionUpdated(
        positionId: Int,
        title: String,
        subtitle: String?,
        startPosition: Long,
        endPosition: Long,
    ) {
        // Tracking runs in viewModelScope, so it stops when the view model is cleared.
        viewModelScope.launch {
            analyticsTracker.trackProgress(
                videoPlayerArgs = VideoSource.Default(
                    id = positionId.toString(),
                    name = title,
                    directVideoUrl = subtitle.orEmpty(),
                    provider = VideoInfo.VideoProvider.SelnoRix.code,
                ),
                duration = startPosition,
                position = endPosition,
            )
        }
    }

    fun trackImpression(bubble: BaseBubbleViewData) {
        // Only a bubble that stays visible for a second counts as an impression.
        impressionJob?.cancel()
        // Cancelling the previous job first means only the last bubble shown for a full second is
        // logged. Swiping away sooner discards the pending impression.
        impressionJob = viewModelScope.launch {
            delay(1000)

            eventTracker.track(
                BubbleStoryItemImpressionEvent(
                    bubble = bubble.collection,
                    index = bubble.bubbleIndexInCollection,
                    bubbleSlideTitle = bubble.title,
                    recipeId = (bubble as? BubbleRecipeViewData)?.id,
                ),
            )
        }
    }

    companion object {
        private const val RESOURCE_NAME = "/recepten/bubble/"

        private fun bubbleTitle(savedStateHandle: SavedStateHandle): String {
            val bubbleTitle: String? = savedStateHandle.get<String>("bubbleTitle")

            // The screen name is the resource prefix followed by the bubble title from saved
            // state.
            return Intrinsics.stringPlus(RESOURCE_NAME, bubbleTitle)
        }
    }
}
