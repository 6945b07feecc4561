/*
 * Passes only RecipeLoadState.Loaded values to the wrapped collector; all other values, null
 * included, are dropped.
 */
package app.cooking.base

import app.recipes.state.RecipeLoadState
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredFlowCollector(private val collector: FlowCollector<Any?>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is RecipeLoadState.Loaded) {
            this.collector.emit(value)
        }
    }
}
