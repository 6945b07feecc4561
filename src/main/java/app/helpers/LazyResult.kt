/*
 * Holds a suspend loader with its latest result and load state, starting as LOADING with no value.
 */
package app.helpers

import androidx.compose.runtime.Stable

@Stable
class LazyResult(
    val block: suspend (List<Any>) -> DataResult,
) {
    var value: DataResult? = null
    var loadState: LoadState = LoadState.LOADING
}
