/*
 * Provides a StateFlow whose value is computed by a getter on each read, while collectors receive
 * emissions from the separate source flow.
 */
package app.flow

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.distinctUntilChanged

internal class DerivedStateFlow<T>(
    private val getValue: () -> T,
    private val flow: Flow<T>,
) : StateFlow<T> {

    override val value: T
        get() = getValue()

    override val replayCache: List<T>
        get() = listOf(getValue())

    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        // The source flow is turned into a state flow scoped to this collection.
        coroutineScope {
            // Consecutive equal values are dropped, and stateIn suspends until the first emission
            // arrives; collection never returns.
            flow.distinctUntilChanged().stateIn(this).collect(collector)
        }
    }
}
