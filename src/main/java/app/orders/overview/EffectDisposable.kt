/*
 * Removes one listener when a Compose disposable effect ends; kind picks whether it is a lifecycle
 * observer, a ListenerHost registry entry or application-context component callbacks.
 */
package app.orders.overview

import androidx.compose.runtime.DisposableEffectResult
import listeners.ListenerHost
import android.content.Context
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import callbacks.ContextComponentCallbacks

class EffectDisposable(
    val kind: Int = 0,
    val target: Any,
    val listener: Any,
) : DisposableEffectResult {
    override fun dispose() {
        // Any kind other than 0 or 1 goes to the Context branch. A target or listener of the wrong
        // type for its kind throws ClassCastException.
        when (kind) {
            0 -> (target as LifecycleOwner).lifecycle.removeObserver(listener as LifecycleEventObserver)
            1 -> (target as ListenerHost).registry.remove(listener as ListenerHost.Listener)
            else -> (target as Context).applicationContext.unregisterComponentCallbacks(listener as ContextComponentCallbacks)
        }
    }
}
