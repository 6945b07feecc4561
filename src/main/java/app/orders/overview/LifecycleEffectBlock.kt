package app.orders.overview

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Body for DisposableEffect: registers the observer and returns a result that removes that same
 * observer.
 */
class LifecycleEffectBlock(
    val lifecycleOwner: LifecycleOwner,
    val event: Lifecycle.Event,
    val action: () -> Unit,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(
        scope: DisposableEffectScope,
    ): DisposableEffectResult {
        // A fresh observer per effect run, so each disposal removes only its own registration.
        val observer = LifecycleEventAction(event, action)
        lifecycleOwner.lifecycle.addObserver(observer)
        // Uses the default kind 0, which is the LifecycleOwner branch in EffectDisposable.
        // EffectDisposable's kind 0 (the LifecycleOwner branch), built here until its other kinds' screens are in.
        return object : DisposableEffectResult {
            override fun dispose() = lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
