/*
 * Loads the beta corner content once, when the view model is created, and exposes it as a state
 * that starts at Loading and becomes Success with the content. The screen view is tracked first.
 * If the repository returns null, a Dismiss event is sent on events and the state stays at
 * Loading.
 */
package nl.ah.appie.betacorner.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.Loading
import livedata.MutableEventFlow
import common.Resource
import common.Success
import kotlinx.coroutines.launch
import model.BetaCornerContent
import repository.BetaCornerRepository
import app.tracking6.EventTracker
import tracking.ScreenEvent

class BetaCornerViewModel(
    private val eventTracker: EventTracker,
    private val repository: BetaCornerRepository
) : ViewModel() {

    private val mutableState = MutableLiveData<Resource<BetaCornerContent>>(Loading)
    val state: LiveData<Resource<BetaCornerContent>> = mutableState

    /**
     * Screen observers collect this flow for one-off actions such as closing the screen, which are
     * kept apart from the content state.
     */
    val events = MutableEventFlow<ViewEvent>()

    init {
        eventTracker.track(ScreenEvent("/beta-corner"))
        viewModelScope.launch {
            val content = repository.getBetaCorner()
            if (content == null) {
                // Nothing to show, so the screen is closed right away.
                events.tryEmit(ViewEvent.Dismiss)
            } else {
                mutableState.postValue(Success(content))
            }
        }
    }

    sealed class ViewEvent {
        object Dismiss : ViewEvent()
        class OpenUrl(val url: String) : ViewEvent()
    }
}
