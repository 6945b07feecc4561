/*
 * Invoked with a recipe, its index and a lane title. It tracks a SelectPromotionEvent, then
 * navigates to RecipeDetails2 with a card mapped from the recipe view data.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.overview

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl
import app.home.Destination
import app.recipe2.mapToRecipeCard
import app.recipe2.RecipeModelViewData
import promo.event.SelectPromotionEvent

public class OnRecipeShown(
    arity: Int,
    flags: Int,
    ownerClass: Class<*>,
    receiver: Any,
    signature: kotlin.String,
    name: kotlin.String
) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags),
    Function3<RecipeModelViewData, Int, String, Unit> {
    /**
     * Argument order is recipe, index, title, whereas the lane-shown handler takes the title
     * first.
     */
    override fun invoke(
        recipe: RecipeModelViewData,
        recipeIndex: Int,
        laneTitle: String
    ) {
        val viewModel: CookingOverviewViewModel = this.receiver as CookingOverviewViewModel
        // The event constructor is given index, recipe, title, which is not invoke's own order.
        viewModel.eventTracker.track(
            SelectPromotionEvent(recipeIndex, recipe, laneTitle),
        )
        // The view data is converted by mapToRecipeCard when posting, so the destination carries a
        // card rather than the lane's view data.
        viewModel.eventChannel.post(
            Destination.RecipeDetails2(
                recipe.mapToRecipeCard()
            )
        )
    }
}
