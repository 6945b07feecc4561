package app.belbetor.terms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.flow.SingleLiveEventFlow
import kotlinx.coroutines.launch
import app.lifecycle.observer.SingleEventLiveData
import app.bridevel.BelbetorTripRepository

class TripViewModel(
    @JvmField val tripRepository: BelbetorTripRepository
) : ViewModel() {
    /**
     * Each event is delivered once, so a repeated observer does not replay it.
     */
    private val mutableEvents = SingleEventLiveData<Unit>()
    val events: SingleEventLiveData<Unit> = mutableEvents

    /** The terms' accept button: the terms are accepted, and the screen closes. */
    @JvmField
    val acceptedEvent: SingleEventLiveData<Unit> = mutableEvents

    /** The toolbar's up button: the screen closes. */
    val homeClicked = SingleLiveEventFlow<Unit>()

    init {
        viewModelScope.launch { homeClicked.collect { mutableEvents.value = Unit } }
    }
}
