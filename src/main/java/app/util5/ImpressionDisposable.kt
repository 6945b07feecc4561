/*
 * Cancels an item's pending countdown and clears its emitted mark when its effect leaves
 * composition, so it can be counted again later.
 */
package app.util5

import androidx.compose.runtime.DisposableEffectResult

class ImpressionDisposable internal constructor(
    private val state: ImpressionState,
    private val key: Any,
) : DisposableEffectResult {
    override fun dispose() {
        state.getJobs()[key]?.cancel()
        state.getJobs().remove(key)
        state.getEmittedKeys().remove(key)
    }
}
