package app.compose.screen

import kotlinx.coroutines.flow.FlowCollector

/** Emits a single [Unit] into the given collector. */
class TransactionsCollector {
    /**
     * Used as a flow body that emits once and completes.
     */
    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        collector.emit(Unit)
    }
}
