/*
 * Connects the trip and basket repositories to the self-scan UI. Session callbacks set
 * screenState, scanned-item events are shared in the trip repository's scope, and the items
 * LiveData registers with the basket repository only while it has active observers.
 */
package app.bridevel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.util.flow.SingleLiveEventFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import nl.ah.appie.dto.belbetor.Basket
import nl.ah.appie.dto.belbetor.Item
import usecase.ObserveItemScannedUseCase

/**
 * The self-scan screen's state over the trip and its basket: whether the session has started, the
 * items the basket gains (each scan), and the basket's items while someone observes them.
 */
class BelbetorStateRepository(
    private val tripRepository: BelbetorTripRepository,
    private val basketRepository: BelbetorBasketRepository,
    override val lifecycleOwner: LifecycleOwner,
) : BelbetorHost {
    /**
     * True after onSessionStarted and false after onSessionExpired; it starts false.
     */
    override val screenState = MutableStateFlow(false)
    override val singleLiveEvent = SingleLiveEventFlow<Unit>()
    /**
     * All subscribers share one upstream collection, which stops as soon as the last one leaves
     * because WhileSubscribed has no stop delay here.
     */
    override val events: SharedFlow<Item?> =
        ObserveItemScannedUseCase(tripRepository)().shareIn(tripRepository.scope, SharingStarted.WhileSubscribed())

    private val items = object : LiveData<List<Item>>(), BelbetorBasketRepository.Observer {
        override fun onActive() {
            basketRepository.addObserver(this)
        }

        override fun onInactive() {
            basketRepository.removeObserver(this)
        }

        // postValue lets the basket repository notify from any thread; if several posts land
        // before the main thread runs, only the last list is delivered.
        override fun onBasketUpdated(basket: Basket) = postValue(basket.items)
        override fun onUpdateStarted() = Unit
        override fun onUpdateFinished() = Unit
        override fun onUpdateFailed() = Unit
    }

    override fun onSessionStarted() {
        screenState.value = true
    }

    override fun onSessionExpired() {
        screenState.value = false
    }

    override fun changes(): LiveData<List<Item>> = items

    override fun reset() = tripRepository.reset()
}
