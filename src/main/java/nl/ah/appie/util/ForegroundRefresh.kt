package nl.ah.appie.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import java.util.concurrent.CopyOnWriteArraySet

class ForegroundRefresh {
    var isForeground = false
    var refreshPending = false
    val refreshCallbacks = CopyOnWriteArraySet<() -> Unit>()

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                isForeground = true
                dispatchRefresh()
            }

            override fun onStop(owner: LifecycleOwner) {
                // A refresh pending when the app goes to the background is dropped here, not
                // carried to the next start.
                isForeground = false
                refreshPending = false
            }
        })
    }

    /**
     * Runs every callback only while isForeground is true; otherwise it records a pending refresh.
     * The process lifecycle observer sets isForeground on start and clears it on stop.
     */
    fun dispatchRefresh() {
        if (isForeground) {
            refreshCallbacks.forEach { it.invoke() }
        } else {
            refreshPending = true
        }
    }
}
