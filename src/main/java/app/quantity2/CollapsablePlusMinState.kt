/*
 * Holds an expanded/collapsed flag that Compose can read. After each expand call, it schedules a
 * collapse on the given scope once timeoutMillis has passed.
 */
package app.quantity2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CollapsablePlusMinState(
    initialValue: ExpandState,
    private val scope: CoroutineScope,
    private val timeoutMillis: Long
) {
    /**
     * neverEqualPolicy makes every write notify readers even when the value is unchanged, so
     * expanding an already expanded control still triggers recomposition.
     */
    private val state: MutableState<ExpandState> = mutableStateOf(initialValue, neverEqualPolicy())
    val isExpanded: Boolean get() = state.value == ExpandState.Expanded
    private var expandJob: Job? = null

    fun expand() {
        state.value = ExpandState.Expanded
        expandJob?.cancel()
        // Collapse again once the timeout has passed without another expand.
        expandJob = scope.launch {
            delay(timeoutMillis)
            state.value = ExpandState.Collapsed
        }
    }
}
