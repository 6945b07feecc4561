/*
 * Collects until cancelled, passing the controller to Fc.d.c with the starting value and each
 * later change of whether progress is at least 1.
 */
package app.recipe.ui4

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun FavoriteCollectorEffect(
    progress: State<Float>,
    controller: t8.a,
) {
    snapshotFlow { progress.value >= 1f }
        .distinctUntilChanged()
        .collect { isCollapsed ->
            Fc.d.c(controller, V0.n0.i, isCollapsed)
        }
}
