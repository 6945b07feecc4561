/*
 * Adapts lifecycle observer removal to the Compose effect-result contract so an effect can return
 * it.
 */
package cookbook.navigation

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * [DisposableEffectResult] that removes [LifecycleObserver] when disposed.
 */
internal class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    /**
     * Removes from the owner captured at construction, not from any later owner.
     */
    override fun dispose() = lifecycleOwner.lifecycle.removeObserver(observer)
}
