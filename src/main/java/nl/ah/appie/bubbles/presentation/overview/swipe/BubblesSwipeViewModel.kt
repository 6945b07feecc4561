/*
 * Holds the swipe screen's data: the bubble id to open and the bubble order come from saved state,
 * and the list of collections comes from the repository. isLoading chooses the source, either the
 * bubbles for the given ids or all collections, and the list is sorted by id only while that flag
 * is true. The selected index is recomputed for each new list. The page change callback tracks a
 * selection event for every page shown, through a BubbleTracker built with a fixed path.
 */
package nl.ah.appie.bubbles.presentation.overview.swipe

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.viewpager2.widget.ViewPager2
import bubbledata.BubbleCollectionRepository
import bubbleevents.BubbleSelectedEvent
import bubblemodel.Bubble
import bubblemodel.BubbleCollection
import livedata.LiveDataConverter
import livedata.MutableEventFlow
import livedata.map
import livedata.observe
import livedata.switchMap
import screentracking.BubbleTracker
import screentracking.TrackedViewModel
import app.tracking6.EventTracker
import tracking.TrackingInfo

class BubblesSwipeViewModel(
    private val repository: BubbleCollectionRepository,
    eventTracker: EventTracker,
    savedStateHandle: SavedStateHandle
) : ViewModel(), TrackedViewModel {

    val bubbleTracker = BubbleTracker(eventTracker, "/recepten")

    /**
     * Defaults to -1 when no id was passed in saved state.
     */
    private val bubbleId: Int = savedStateHandle.get("bubbleId") ?: -1
    private val bubbleIds: List<Int> = savedStateHandle.get<IntArray>("bubbleOrder")?.toList() ?: emptyList()

    private val _items = MutableEventFlow<Bubble>()
    val items: LiveData<Bubble> = _items

    val isLoading = MutableLiveData<Boolean>()

    private val bubbleLiveData by lazy {
        isLoading.switchMap { loading ->
            if (loading) {
                repository.getBubbles(bubbleIds)
            } else {
                repository.getAll()
            }
        }
    }

    val collectionLiveData: LiveData<List<BubbleCollection>> by lazy {
        isLoading.value = false
        LiveDataConverter.convert(bubbleLiveData.map { list ->
            if (isLoading.value == true) {
                list.sortedBy { it.id }
            } else {
                list
            }
        })
    }

    /**
     * Building this reads collectionLiveData, so the lazy load starts as soon as the ViewModel is
     * constructed. Each list sets the index of the first collection whose id equals bubbleId, e.g.
     * ids [3, 7, 9] with bubbleId 7 gives 1, and with no match indexOfFirst gives -1.
     */
    private val selectedIndex = MutableLiveData(0).apply {
        collectionLiveData.observe { list ->
            value = list.indexOfFirst { it.id == bubbleId }
            true
        }
    }
    val selectedIndexLive: LiveData<Int> = selectedIndex

    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            collectionLiveData.value?.get(position)?.let {
                // Tracked with the page index, like BubbleItemViewModel which passes the page
                // index.
                bubbleTracker.eventTracker.track(BubbleSelectedEvent(it, position))
            }
        }
    }

    override val eventTracker: EventTracker get() = bubbleTracker.eventTracker

    override val trackingInfo: TrackingInfo get() = bubbleTracker.trackingInfo
}
