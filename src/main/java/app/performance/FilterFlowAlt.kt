package app.performance

import app.ui.components.SemanticsPredicate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tj.v_2

/**
 * Same filtering as FilterFlow, but the test is a SemanticsPredicate; accepted values keep
 * upstream order.
 */
class FilterFlowAlt(
    private val upstream: v_2,
    private val predicate: SemanticsPredicate,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { value ->
            if (predicate(value)) collector.emit(value)
        }
    }
}
