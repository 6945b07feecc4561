/*
 * Adapts a layout manager and a saved-state holder into the result a DisposableEffect block must
 * return. The scope is ignored, and the returned ManagerStateDisposable saves the scroll state
 * when the effect is disposed.
 */
package app.compose3

import android.os.Bundle
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.recyclerview.widget.LinearLayoutManager

internal class DisposableEffectFactory(
    private val layoutManager: LinearLayoutManager,
    private val savedState: MutableState<Bundle>
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult =
        ManagerStateDisposable(layoutManager, savedState)
}
