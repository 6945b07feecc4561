package app.helpers

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Runs [block] immediately if the [Lifecycle] of this
 * [LifecycleOwner] is in [Lifecycle.State.RESUMED] state
 *
 * Otherwise [block] runs once on the next resume
 */
fun LifecycleOwner.runWhenResumed(block: () -> Unit) {
    // If the owner is already resumed, the block runs synchronously and no observer is added.
    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
        // Already resumed
        block()
    } else {
        // Observe the lifecycle and wait until it is resumed
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = Unit
            override fun onPause(owner: LifecycleOwner) = Unit
            override fun onStop(owner: LifecycleOwner) = Unit
            // Runs on the first resume only, then removes itself, so the block never runs twice.
            override fun onResume(owner: LifecycleOwner) {
                block()
                lifecycle.removeObserver(this)
            }
        })
    }
}
