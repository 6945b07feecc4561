/*
 * Builds the body of a DisposableEffect that adds a VisibilityObserver to the owner's lifecycle
 * only when condition is non-null and returns true. Otherwise the one-slot array stays empty, so
 * ObserverDisposable removes an observer only if one was added.
 */
package app.buttons

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner

internal class LifecycleEffectLambda(
    val condition: Function0<Boolean>?,
    val owner: LifecycleOwner,
    val onStop: Function0<Unit>?,
    val state: MutableState<Boolean>
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observerRef = arrayOfNulls<VisibilityObserver?>(1)

        if (condition?.invoke() == true) {
            val observer = VisibilityObserver(
                onStop = onStop,
                visible = state
            )
            observerRef[0] = observer
            owner.lifecycle.addObserver(observer)
        }

        return ObserverDisposable(observerRef, owner)
    }
}
