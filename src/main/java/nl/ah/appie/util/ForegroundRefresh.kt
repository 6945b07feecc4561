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
                dispatchRefresh()
            }

            override fun onStop(owner: LifecycleOwner) {
                // A refresh pending when the app goes to the background is dropped here, not
                // carried to the next start.
                refreshPending = false
            }
        })
    }

    /**
     * Runs every callback only while isForeground is true; otherwise it records a pending refresh.
     * Nothing in this class sets isForeground.
     */
    fun dispatchRefresh() {
        if (isForeground) {
            refreshCallbacks.forEach { it.invoke() }
        } else {
            refreshPending = true
        }
    }
}
