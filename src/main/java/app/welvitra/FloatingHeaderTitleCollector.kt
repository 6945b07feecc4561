/*
 * Turns two header height states into a progress value. A snapshot flow reads their difference
 * through ValueDifferenceProvider, repeated values are dropped, and each new number is written as
 * a float into progressState.
 */
package app.welvitra

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

class FloatingHeaderTitleCollector(
    private val headerTotalHeightState: MutableState<Int>,
    private val headerTitleHeightState: MutableState<Int>,
    private val progressState: MutableState<Float>,
) {

    class ProgressCollector(
        private val progressState: MutableState<Float>,
    ) : FlowCollector<Number> {

        override suspend fun emit(value: Number) {
            progressState.value = value.toFloat()
        }
    }

    /**
     * Suspends until the calling coroutine is cancelled, since a snapshot flow does not complete.
     */
    suspend fun collect() {
        snapshotFlow(ValueDifferenceProvider(headerTotalHeightState, headerTitleHeightState))
            .distinctUntilChanged()
            .collect(ProgressCollector(progressState))
    }
}
