package app.mylist.view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import garletro.GarleTro

/**
 * Turns each GarleTro into a Unit signal; only the arrival of a value matters, not its
 * content.
 */
internal class GarleTroTooltipFlow(private val origin: Flow<GarleTro>) :
    Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        collector
            .let {
                TooltipMapCollector(it).run {
                    origin.collect(this)
                }
            }
    }

    private class TooltipMapCollector(private val origin: FlowCollector<Unit>) : FlowCollector<GarleTro> {

        /**
         * The intent value is dropped; every emission, repeats included, gives one Unit.
         */
        override suspend fun emit(value: GarleTro) {
            origin.emit(Unit)
        }
    }
}
