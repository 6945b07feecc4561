package app.bridevel

import androidx.lifecycle.V_2
import app.util.flow.SingleLiveEventFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Contract a host screen provides: observable state, one-shot events and lifecycle, plus session
 * start and expiry hooks.
 */
interface BelbetorHost {
    val screenState: StateFlow<*>
    val singleLiveEvent: SingleLiveEventFlow<*>
    val events: SharedFlow<*>
    val lifecycleOwner: V_2

    fun onSessionStarted()
    fun onSessionExpired()
}
