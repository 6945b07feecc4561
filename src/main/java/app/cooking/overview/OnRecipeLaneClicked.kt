package app.cooking.overview

import functions.ComposableFunction3
import reflection.FunctionReferenceBase
import app.recipe2.RecipeModelViewData

public class OnRecipeLaneClicked(
    arity: Int,
    flags: Int,
    ownerClass: Class<*>,
    receiver: Any,
    signature: kotlin.String,
    name: kotlin.String
) : FunctionReferenceBase(arity, flags, ownerClass, receiver, signature, name),
    ComposableFunction3<String, RecipeModelViewData, Int, Unit> {
    /**
     * Despite the name, this forwards to the impression handler, with recipePosition passed as
     * rowIndex.
     */
    override fun invoke(
        laneId: String,
        recipe: RecipeModelViewData,
        recipePosition: Int
    ) {
        val viewModel: CookingOverviewViewModel = this.receiver as CookingOverviewViewModel
        viewModel.onRecipeLaneItemImpression(
            rowIndex = recipePosition,
            recipe = recipe,
            laneId = laneId
        )
    }
}
