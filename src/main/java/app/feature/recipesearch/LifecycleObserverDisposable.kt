/*
 * Compose effect result that detaches the observer from the owner's lifecycle when the effect is
 * disposed.
 */
package app.feature.recipesearch

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposable(private val lifecycleOwner: LifecycleOwner, private val observer: BottomSheetResultObserver) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
