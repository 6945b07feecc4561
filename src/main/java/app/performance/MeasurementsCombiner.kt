package app.performance

import tj.E_2
import tj.a0_2
import tj.k_2

// Вспомогательный класс для сложного замера производительности
class MeasurementsCombiner(
    private val firstFlow: a0_2,
    private val secondFlow: a0_2
) : suspend (Any?) -> E_2 {
    /**
     * Ignores the incoming value and wraps both flows combined through k_2.u.
     */
    override suspend fun invoke(value: Any?): E_2 {
        return E_2(k_2.u(firstFlow, secondFlow))
    }
}
