/*
 * Unpacks a pair of serving size and serving state and asks the view model to load ingredients for
 * that size.
 */
package app.cooking.base

import app.recipe.viewdata.ServingState
import kotlinx.coroutines.flow.FlowCollector

class ServingSizeCollector<T>(
    private val viewModel: RecipeDetailViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // These casts throw unless the value is a Pair whose second element is
        // ServingState.CustomServing.
        val (size, servingState) = value as Pair<Int, ServingState>
        viewModel.loadIngredientsForNewServings(size, servingState as ServingState.CustomServing)
    }
}
