/*
 * Three-argument reference that passes a lane id, a recipe and its position unchanged to the view
 * model's onRecipeLaneItemImpression.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.overview

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl
import app.recipe2.RecipeModelViewData

public class OnRecipeLaneClicked(
    arity: Int,
    flags: Int,
    ownerClass: Class<*>,
    receiver: Any,
    signature: kotlin.String,
    name: kotlin.String
) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags),
    Function3<String, RecipeModelViewData, Int, Unit> {
    override fun invoke(
        laneId: String,
        recipe: RecipeModelViewData,
        recipePosition: Int
    ) {
        val viewModel: CookingOverviewViewModel = this.receiver as CookingOverviewViewModel
        // Arguments are renamed on the way: recipePosition becomes rowIndex, and the first String
        // becomes laneId. Callers must supply them in the order lane id, recipe, position.
        viewModel.onRecipeLaneItemImpression(
            rowIndex = recipePosition,
            recipe = recipe,
            laneId = laneId
        )
    }
}
