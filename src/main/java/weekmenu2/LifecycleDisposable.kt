package weekmenu2

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.H_2
import androidx.lifecycle.LifecycleOwner

/**
 * Returned from DisposableEffect so the observer is detached when the effect leaves composition.
 */
internal class LifecycleDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: H_2
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.c(observer)
    }
}
