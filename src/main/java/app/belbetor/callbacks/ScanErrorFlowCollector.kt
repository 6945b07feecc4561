/*
 * Wraps a Throwable flow so that each collect subscribes to upstream once, through a
 * FilteringCollector that drops errors whenever the Belbetor started check returns false.
 */
package app.belbetor.callbacks

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import nl.ah.appie.app.belbetor.BelbetorViewModel

internal class ScanErrorFlowCollector(
    private val upstream: Flow<Throwable>,
    private val viewModel: BelbetorViewModel
) : Flow<Throwable> {

    override suspend fun collect(collector: FlowCollector<Throwable>) {
        upstream.collect(FilteringCollector(collector, viewModel))
    }

    // Passes a value downstream only while the view model's state flag is set.
    class FilteringCollector<T>(
        private val downstream: FlowCollector<T>,
        private val viewModel: BelbetorViewModel
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // A value that is not a Throwable throws here, before the check.
            value as Throwable
            // Checked on every emission, not once per collect, so a state change affects later
            // errors without recollecting.
            val isActive = viewModel.isBelbetorStartedUseCase()
            if (isActive) {
                downstream.emit(value)
            }
        }
    }
}
