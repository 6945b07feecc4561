package bubbledata

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.recipes.usecase.ObserveBubblesUseCase
import bubblemodel.BubbleCollection
import kotlinx.coroutines.flow.map

/** The bubble collections of the order's delivery date, with their viewed flags. */
class BubbleCollectionRepository(private val observeBubbles: ObserveBubblesUseCase) {

    fun getAll(): LiveData<List<BubbleCollection>> = observeBubbles().asLiveData()

    /** The collections among [ids]. */
    fun getBubbles(ids: List<Int>): LiveData<List<BubbleCollection>> =
        observeBubbles().map { collections -> collections.filter { it.id in ids } }.asLiveData()
}
