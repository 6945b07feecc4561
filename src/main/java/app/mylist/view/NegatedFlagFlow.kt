/*
 * Exposes the inverse of a recipe model's flag as a Boolean flow: collecting wraps the downstream
 * collector, and each upstream RecipeModel is forwarded as the negation of its flag, one emission
 * per model.
 */
package app.mylist.view

import app.recipe.RecipeModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class NegatedFlagFlow(upstream: StateFlow<RecipeModel>) : Flow<Boolean> {
    private val upstream: Flow<RecipeModel> = upstream

    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) {
        upstream.collect(
            NegatedFlagCollector(collector)
        )
    }

    private class NegatedFlagCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<RecipeModel> {
        override suspend fun emit(
            value: RecipeModel
        ) {
            collector.emit(!value.flag)
        }
    }

}
