package app.evmetix

import errors.ErrorMapper
import kotlinx.coroutines.flow.FlowCollector

object BonusSectionsErrorContinuation {
    /**
     * Maps [cause] with [ErrorMapper] and emits a
     * [CategoriesState.Error] to [collector].
     */
    suspend fun emitError(
        collector: FlowCollector<CategoriesState>,
        cause: Throwable,
    ) {
        // Mapping happens here so the collector only ever sees a ready message, never the raw
        // Throwable.
        val errorMessage = ErrorMapper.map(cause)
        collector.emit(CategoriesState.Error(errorState = errorMessage))
    }
}
