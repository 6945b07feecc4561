@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.base

import kotlin.jvm.internal.FunctionReferenceImpl
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import app.coroutine.CoroutineLauncher
import app.recipe.action.RecipeRateAction

class ServingsChangedFunction(arity: Int, flags: Int, owner: Class<*>, receiver: Any, name: String, signature: String) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Int) -> Unit {
    /**
     * Tracks the rating, then sends it in the background on the default dispatcher.
     */
    override fun invoke(servings: Int) {
        val viewModel = receiver as RecipeDetailViewModel
        val loadedState = viewModel.state.value.asLoaded() ?: return
        viewModel.eventTracker.track(RecipeRateAction(loadedState.recipeDetail, servings))
        // Only the latest rating keeps running
        viewModel.loadJob?.cancel(null)
        // Keeping the new job lets the next change cancel it.
        viewModel.loadJob = CoroutineLauncher.launch(
            viewModel.viewModelScope,
            Dispatchers.Default,
        ) { RatingClickedAction(loadedState, viewModel, servings)() }
    }
}
