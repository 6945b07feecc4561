/*
 * Holds the terms screen's dependencies and a single-event stream that the click listener fires on
 * acceptance. acceptedEvents is the same object under a second name.
 */
package calvovex.terms

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.tracking6.EventTracker
import app.lifecycle.observer.SingleEventLiveData
import hotspot.auth.KpnAutoLoginService
import toggle.ToggleCallback

internal class CalvoVexTermsViewModel (
    private val analyticsManager: EventTracker,
    val kpnAutoLoginService: KpnAutoLoginService,
    val savedStateHandle: SavedStateHandle,
    val calvoVexPreferences: ToggleCallback
) : ViewModel() {
    val acceptedEvent: SingleEventLiveData<Unit> = SingleEventLiveData()
    val acceptedEvents = acceptedEvent
}
