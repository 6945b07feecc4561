package app.performance

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge

// Вспомогательный класс для сложного замера производительности
class MeasurementsCombiner(
    private val firstFlow: Flow<*>,
    private val secondFlow: Flow<*>
) : suspend (Any?) -> Flow<*> {
    /**
     * Ignores the incoming value and returns both flows merged into one.
     */
    override suspend fun invoke(value: Any?): Flow<*> {
        return merge(firstFlow, secondFlow)
    }
}
