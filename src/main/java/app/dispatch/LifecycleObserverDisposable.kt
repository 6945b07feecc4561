/*
 * Detaches a lifecycle observer from its owner when a Compose DisposableEffect is disposed, so the
 * observer stops receiving lifecycle events.
 */
package app.dispatch

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleObserverDisposable(private val lifecycleOwner: LifecycleOwner, private val observer: LifecycleEventObserver) : DisposableEffectResult {
    public override fun dispose() {
        this.lifecycleOwner.lifecycle.removeObserver(this.observer)
    }
}
