package app.bridevel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.util.flow.SingleLiveEventFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import nl.ah.appie.dto.belbetor.Item

/**
 * Contract a host screen provides: observable state, one-shot events and lifecycle, plus session
 * start and expiry hooks.
 */
interface BelbetorHost {
    val screenState: StateFlow<*>
    val singleLiveEvent: SingleLiveEventFlow<*>
    val events: SharedFlow<*>
    val lifecycleOwner: LifecycleOwner

    fun onSessionStarted()
    fun onSessionExpired()

    /** The basket's items, each time they change. */
    fun changes(): LiveData<List<Item>>

    /** Ends the trip: its basket and pending calls are cleared. */
    fun reset()
}
