/*
 * Four-argument reference that delegates to the view model's onRecipeLaneItemClicked, passing the
 * recipe, its index, the lane id and an int id unchanged.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.overview

import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.FunctionReferenceImpl
import app.recipe2.RecipeModelViewData

public class OnRecipeLaneItemMoved(
    arity: Int,
    flags: Int,
    ownerClass: Class<*>,
    receiver: Any,
    signature: kotlin.String,
    name: kotlin.String
) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags),
    Function4<RecipeModelViewData, Int, String, Int, Unit> {
    override fun invoke(
        laneRecipe: RecipeModelViewData,
        recipeIndex: Int,
        laneId: String,
        id: Int
    ) {
        val viewModel: CookingOverviewViewModel = this.receiver as CookingOverviewViewModel
        // Arguments follow the Function4 type order: recipe, Int index, String lane id, Int id.
        // Swapping the two Ints would still compile.
        viewModel.onRecipeLaneItemClicked(laneRecipe, recipeIndex, laneId, id)
    }
}
