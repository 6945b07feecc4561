/*
 * Forwards only RecipeLoadState.Loaded values downstream and drops every other load state without
 * changing the value.
 */
package app.cooking.base

import app.recipes.state.RecipeLoadState
import kotlinx.coroutines.flow.FlowCollector

class FilterIsInstanceCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is RecipeLoadState.Loaded) {
            downstream.emit(value)
        }
    }
}
