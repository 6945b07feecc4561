package app.home.usecase

import app.metrics.Properties
import app.metrics.toMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps the upstream flow so each emitted Properties value (or null) reaches the collector as a map from
 * PropertyMaps.toMap, one map per value, in upstream order.
 */
class EntryPointsMapFlow(private val upstream: Flow<Properties?>) : Flow<Map<String, String>> {

    override suspend fun collect(collector: FlowCollector<Map<String, String>>) {
        upstream.collect(
            EntryPointsMapCollector(
                collector = collector,
            )
        )
    }

    class EntryPointsMapCollector(
        private val collector: FlowCollector<Map<String, String>>,
    ) : FlowCollector<Properties?> {

        override suspend fun emit(value: Properties?) {
            // Conversion runs inside emit, so a failure here ends the whole collection.
            val propertyMap = toMap(
                property = value,
            )
            collector.emit(value = propertyMap)
        }
    }
}
