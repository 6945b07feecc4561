/*
 * Toggles one ingredient's selection in the loaded recipe state and tracks the click. Inside a
 * compare-and-set retry loop it rebuilds the ingredient list, inverting the entry whose position
 * and id both match the given ingredient. It then writes the copied state. An
 * IngredientClickAction is tracked only after a successful write.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.base

import kotlin.jvm.internal.FunctionReferenceImpl
import app.recipe.action.IngredientClickAction
import app.recipe.viewdata.IngredientListViewData
import app.recipe.viewdata.IngredientViewData

class ToggleIngredientFunction(arity: Int, flags: Int, owner: Class<*>, receiver: Any, name: String, signature: String) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Int, IngredientViewData) -> Unit {
    override fun invoke(index: Int, toggledIngredient: IngredientViewData) {
        val viewModel = receiver as RecipeDetailViewModel
        var flag = false
        // Retry until the compare-and-set of the new state succeeds
        while (true) {
            val prevState = viewModel.mutableState.value
            val loadedState = prevState.asLoaded() ?: return
            val recipeDetail = loadedState.recipeDetail
            var toggled = false
            val updatedIngredients =
                recipeDetail.ingredientList.ingredients.mapIndexed { i, ingredient ->
                    if (i == index && ingredient.ingredientModel.id == toggledIngredient.ingredientModel.id) {
                        flag = toggledIngredient.isSelected.second
                        toggled = true
                        // The new value comes from the passed-in ingredient, not the stored one. A
                        // caller passing isSelected.second = false sets it to true, and the first
                        // part of the pair becomes the list index.
                        ingredient.copy(isSelected = Pair(i, !toggledIngredient.isSelected.second))
                    } else {
                        ingredient
                    }
                }
            if (viewModel.mutableState.compareAndSet(
                    prevState,
                    loadedState.copy(
                        recipeDetail = recipeDetail.copy(
                            ingredientList = IngredientListViewData(
                                updatedIngredients
                            )
                        )
                    )
                )
            ) {
                if (toggled) {
                    // !flag is the new selection state, true in the example above.
                    viewModel.eventTracker.track(
                        IngredientClickAction(
                            recipeDetail,
                            toggledIngredient,
                            !flag
                        )
                    )
                }
                return
            }
        }
    }
}
