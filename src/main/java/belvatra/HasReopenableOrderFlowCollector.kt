/*
 * Emits, on each call, the view model's use-case answer on whether a reopenable order exists.
 */
package belvatra

import kotlinx.coroutines.flow.FlowCollector

internal class HasReopenableOrderFlowCollector(private val viewModel: BelvaTraDetailsViewModel) {
  suspend fun collectInto(collector: FlowCollector<Boolean>) {
    val hasReopenableOrder = viewModel.hasReopenableOrderUseCase()
    collector.emit(hasReopenableOrder)
  }
}
