package app.ui.snackbar

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverHandle(val lifecycleOwner: LifecycleOwner, val observer: LifecycleEventObserver) : DisposableEffectResult {

    /**
     * Removes from the owner captured at creation, so a later owner change cannot leave this
     * observer attached.
     */
    override fun dispose() {
        val observer = observer
        val owner = lifecycleOwner
        val lifecycle = owner.lifecycle
        lifecycle.removeObserver(observer)
    }
}
