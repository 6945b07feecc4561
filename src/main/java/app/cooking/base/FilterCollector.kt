/*
 * Forwards a pair downstream only when its second element is a ServingState.Custom, and drops
 * every other value.
 */
package app.cooking.base

import app.recipe.viewdata.ServingState
import kotlinx.coroutines.flow.FlowCollector

class FilterCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not a Pair fails this cast.
        val (_, servingState) = value as Pair<*, *>
        if (servingState is ServingState.Custom) {
            downstream.emit(value)
        }
    }
}
