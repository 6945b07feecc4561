package app.evlenia.overview

import kotlinx.coroutines.flow.FlowCollector

/**
 * The wrapped collector is kept but never called.
 */
internal class InlinedFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    // Values are consumed without being forwarded downstream.
    override suspend fun emit(value: T) {
    }
}
