/*
 * Holds the trip repository and three single-event triggers shared by the trip dialogs. Each
 * plural property delegates to its singular one, so both names read the same LiveData instance.
 */
package app.hilt.ui

import androidx.lifecycle.ViewModel
import app.lifecycle.observer.SingleEventLiveData
import app.bridevel.BelbetorTripRepository

class TripViewModel(val tripRepository: BelbetorTripRepository) : ViewModel() {

    val cancelTrigger = SingleEventLiveData<Unit>()
    val cancelTriggers: SingleEventLiveData<Unit> by ::cancelTrigger

    val retryTrigger = SingleEventLiveData<Unit>()
    val retryTriggers: SingleEventLiveData<Unit> by ::retryTrigger

    val confirmTrigger = SingleEventLiveData<Unit>()
    val confirmTriggers: SingleEventLiveData<Unit> by ::confirmTrigger
}
