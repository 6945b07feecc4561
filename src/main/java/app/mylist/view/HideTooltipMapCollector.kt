/*
 * Adapts a Boolean collector to a Unit collector by sending Unit upstream for every value, whether
 * true or false.
 */
package app.mylist.view

import kotlinx.coroutines.flow.FlowCollector

class HideTooltipMapCollector(private val upstream: FlowCollector<Unit>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        upstream.emit(Unit)
    }
}
