package app.mylist.view

import garletro.GarleTro
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits each non-null intent from the upstream flow and drops nulls, so collectors only ever see a
 * GarleTro.
 */
internal class ShoppingTooltipFlow(
    private val upstream: Flow<GarleTro?>
) : Flow<GarleTro> {

    override suspend fun collect(
        collector: FlowCollector<GarleTro>
    ) {
        upstream.collect(
            ShoppingTooltipCollector(collector)
        )
    }

    private class ShoppingTooltipCollector(
        private val collector: FlowCollector<GarleTro>
    ) : FlowCollector<GarleTro?> {
        override suspend fun emit(
            value: GarleTro?
        ) {
            // A null value is skipped silently; nothing is emitted for it.
            value?.let { collector.emit(it) }
        }
    }

}
