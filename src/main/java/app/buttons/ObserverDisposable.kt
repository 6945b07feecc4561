/*
 * When the effect leaves, removes the observer in the first slot from the owner's lifecycle, and
 * does nothing if the slot is empty.
 */
package app.buttons

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

internal class ObserverDisposable(
    val observerHolder: Array<VisibilityObserver?>,
    val owner: LifecycleOwner
) : DisposableEffectResult {
    override fun dispose() {
        observerHolder[0]?.let {
            owner.lifecycle.removeObserver(it)
        }
    }
}
