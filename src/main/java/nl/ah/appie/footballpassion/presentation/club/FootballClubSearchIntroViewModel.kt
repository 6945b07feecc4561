/*
 * Turns the intro screen's two taps into PickLater or OpenSearch events, exposed as LiveData for
 * the activity, and logs a page view when created.
 */
package nl.ah.appie.footballpassion.presentation.club

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import livedata.MutableEventFlow
import rm.PageViewEvent
import j40.Tracker

class FootballClubSearchIntroViewModel(val tracker: Tracker) : ViewModel() {

    /**
     * Runs once per ViewModel instance, so a configuration change does not log a second page view.
     */
    init {
        tracker.androidFramework.track(PageViewEvent("/voetbalpassie/zoek-je-club"))
    }

    private val mutableEvents: MutableEventFlow<ScreenEvent> = MutableEventFlow()
    val events: LiveData<ScreenEvent> = mutableEvents

    fun onPickLaterClick() {
        mutableEvents.post(ScreenEvent.PickLater)
    }

    fun onOpenSearchClick() {
        mutableEvents.post(ScreenEvent.OpenSearch)
    }

    sealed class ScreenEvent {
        object PickLater : ScreenEvent()
        object OpenSearch : ScreenEvent()
    }

}
