/*
 * For each upstream value, logs the gap between two shared LongRef timestamps; the values are
 * dropped and nothing is emitted downstream.
 */
package app.performance

import logging.Logger as Logger2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref.LongRef

/**
 * Вспомогательные классы для сложного замера производительности
 */

// Вспомогательный класс для показа различий
class MeasureDiffFlow(
    private val upstream: Flow<*>,
    private val endTime: LongRef,
    private val startTime: LongRef
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { size ->
            val diff = endTime.element - startTime.element
            Logger2.log("Performance measure diff: $diff")
        }
    }
}
