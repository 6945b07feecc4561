/*
 * Turns each start of the owner's lifecycle into a refresh signal on a shared flow while enabled
 * is true. A start while disabled is kept in pending until a stop clears it or the startup runner
 * emits it.
 */
package app.startup

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableSharedFlow

class ForegroundRefresh(lifecycleOwner: LifecycleOwner) {
    /**
     * With replay = 1 the last signal is kept, so a collector that subscribes later still receives
     * it.
     */
    val refreshChannel = MutableSharedFlow<Unit>(replay = 1)
    var pending = false
    var enabled = false

    private val activityListener: DefaultLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            if (enabled) {
                refreshChannel.tryEmit(Unit)
            } else {
                // Remember the request until refreshes are enabled again
                pending = true
            }
        }

        override fun onPause(owner: LifecycleOwner) {
        }

        override fun onStop(owner: LifecycleOwner) {
            pending = false
        }

        override fun onDestroy(owner: LifecycleOwner) {
        }

    }

    init {
        lifecycleOwner.lifecycle.addObserver(activityListener)
    }
}
