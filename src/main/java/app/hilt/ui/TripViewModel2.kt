/*
 * Holds the trip repository and settings used by the trip confirmation dialog, plus four
 * single-event Unit streams that carry its UI events. Each xEventsLive field refers to the same
 * object as its xEvents field, so the dialog posts to one and observes the other on a single
 * shared instance.
 */
package app.hilt.ui

import androidx.lifecycle.ViewModel
import app.lifecycle.observer.SingleEventLiveData
import app.bridevel.BelbetorSettings
import app.bridevel.BelbetorTripRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TripViewModel2 @Inject internal constructor(
    val tripRepository: BelbetorTripRepository,
    internal val prefs: BelbetorSettings
) : ViewModel() {

    // UI event handling
    val firstEvents = SingleEventLiveData<Unit>()
    /**
     * An alias of firstEvents, not a copy: a value set on either is seen through both.
     */
    val firstEventsLive: SingleEventLiveData<Unit> = firstEvents
    val secondEvents = SingleEventLiveData<Unit>()
    val secondEventsLive: SingleEventLiveData<Unit> = secondEvents
    val thirdEvents = SingleEventLiveData<Unit>()
    val thirdEventsLive: SingleEventLiveData<Unit> = thirdEvents
    val fourthEvents = SingleEventLiveData<Unit>()
    val fourthEventsLive: SingleEventLiveData<Unit> = fourthEvents

}
