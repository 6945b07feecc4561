/*
 * Backs a single bubble page by reading the BubbleItem from saved state and exposing the one
 * loaded collection whose id matches the item's collectionId. The isLoading flag picks which data
 * source call is observed. Reading collectionLiveData for the first time sets that flag to false,
 * which starts the load. updatePosition stores the current page and, once a collection is
 * available, tracks the selection and saves it in the repository's bubble store.
 */
package nl.ah.appie.bubbles.presentation.overview.swipe

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import bubbledata.BubbleDataSource
import bubbledata.BubbleRepository
import bubbleevents.BubbleSelectedEvent
import bubblemodel.Bubble
import bubblemodel.BubbleCollection
import bubblemodel.BubbleItem
import livedata.LiveDataConverter
import livedata.MutableEventFlow
import livedata.map
import livedata.switchMap
import app.tracking6.EventTracker

class BubbleItemViewModel(
    private val repository: BubbleRepository,
    private val dataSource: BubbleDataSource,
    private val eventTracker: EventTracker,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Must be present in saved state, because both loading paths dereference it with !!, so a
     * missing item throws when the data is first requested.
     */
    private val bubbleItem = savedStateHandle.get<BubbleItem>("bubbleItem")

    private val _bubble = MutableEventFlow<Bubble>()
    val bubble: LiveData<Bubble> = _bubble

    var position = 0

    val isLoading = MutableLiveData<Boolean>()

    private val bubbleLiveData by lazy {
        isLoading.switchMap {
            if (it) {
                dataSource.getBubble(bubbleItem!!.bubbleId)
            } else {
                dataSource.getAll()
            }
        }
    }

    val collectionLiveData: LiveData<BubbleCollection?> by lazy {
        isLoading.value = false
        LiveDataConverter.convert(bubbleLiveData.map { collections ->
            collections.firstOrNull { it.id == bubbleItem!!.collectionId }
        })
    }

    val currentCollection get() = collectionLiveData.value

    fun updatePosition(position: Int) {
        this.position = position

        val collection = collectionLiveData.value

        if (collection != null) {
            currentCollection?.let {
                eventTracker.track(BubbleSelectedEvent(it, position))
            }
            // Skipped while no collection has loaded yet, though position is still updated above.
            repository.bubbleStore.saveSelection(collection.id, collection.publicationEnd, position)
        }
    }
}
