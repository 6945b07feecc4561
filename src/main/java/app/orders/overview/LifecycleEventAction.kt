/*
 * Lifecycle observer that runs its action each time the owner emits exactly the configured event
 * and ignores every other event.
 */
package app.orders.overview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleEventAction(
    val event: Lifecycle.Event,
    val action: () -> Unit,
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        lifecycleEvent: Lifecycle.Event,
    ) {
        if (lifecycleEvent == event) {
            action.invoke()
        }
    }
}
