package app.belbetor.terms

import androidx.lifecycle.ViewModel
import app.lifecycle.observer.SingleEventLiveData
import app.bridevel.BelbetorTripRepository

class TripViewModel(
    private val tripRepository: BelbetorTripRepository
) : ViewModel() {
    /**
     * Each event is delivered once, so a repeated observer does not replay it.
     */
    private val mutableEvents = SingleEventLiveData<Unit>()
    val events: SingleEventLiveData<Unit> = mutableEvents
}
