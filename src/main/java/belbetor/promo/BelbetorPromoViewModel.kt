/*
 * Derives the promo screen state from the store connection and belbetor status, and turns every
 * other combination into a one-shot navigation event. Both inputs are combined on the Default
 * dispatcher and written into the state flow, which starts as Loading. observeNavigationEvents
 * consumes those events on the caller's side: it runs the callback, opens BelbetorActivity and
 * finishes the given activity.
 */
package belbetor.promo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import belbetor.ObserveBelbetorStateUseCase
import app.util.flow.SingleLiveEventFlow
import app.util.flow.trigger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import store.connection.StoreConnectionStateFacade

internal class BelbetorPromoViewModel(
    observeBelbetorStateUseCase: ObserveBelbetorStateUseCase,
    observeStoreConnectionUseCase: StoreConnectionStateFacade,
) : ViewModel() {

    private val mutableState = MutableStateFlow<BelbetorPromoState>(BelbetorPromoState.Loading)
    val stateFlow: StateFlow<BelbetorPromoState> = mutableState.asStateFlow()

    val promoEvents = SingleLiveEventFlow<Unit>()

    init {
        viewModelScope.launch {
            // combine waits for one value from each input before it emits. For example, (false,
            // false) gives BelbetorNotAvailable, (null, anything) gives Loading, and (true, false)
            // or (false, true) gives Loading plus an event.
            combine(
                observeStoreConnectionUseCase(),
                observeBelbetorStateUseCase()
            ) { storeConnected, belbetorActive ->
                when {
                    storeConnected == null -> BelbetorPromoState.Loading
                    // The promo shows only when the store is explicitly disconnected and belbetor
                    // is inactive.
                    storeConnected == false && !belbetorActive -> BelbetorPromoState.BelbetorNotAvailable
                    else -> BelbetorPromoState.Loading.also {
                        promoEvents.trigger()
                    }
                }
            }.flowOn(Dispatchers.Default).collect(mutableState)
        }
    }

    /**
     * Hands each promotion event to [onEvent], then opens the self-scan screen and ends [activity]: the store's
     * self-scan became available.
     */
    suspend fun observeNavigationEvents(activity: android.app.Activity, onEvent: () -> Unit) {
        // Suspends for as long as the caller's coroutine runs, and each event repeats the
        // callback, the activity start and the finish.
        promoEvents.collect {
            onEvent()
            activity.startActivity(android.content.Intent(activity, nl.ah.appie.app.belbetor.BelbetorActivity::class.java))
            activity.finish()
        }
    }
}
