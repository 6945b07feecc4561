/*
 * Runs when a recipe in a lane is shown. It tracks a ViewPromotionEvent built from the item's
 * index, the recipe and the lane title, then launches RecipeLaneItemShownCoroutine through
 * CoroutineLauncher with the view model's scope.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.overview

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl
import androidx.lifecycle.viewModelScope
import app.coroutine.CoroutineLauncher
import app.recipe2.RecipeModelViewData
import promo.event.ViewPromotionEvent

public class OnLaneRecipeShown(
    arity: Int,
    flags: Int,
    ownerClass: Class<*>,
    receiver: Any,
    signature: kotlin.String,
    name: kotlin.String
) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags),
    Function3<String, RecipeModelViewData, Int, Unit> {
    override fun invoke(
        laneTitle: String,
        recipe: RecipeModelViewData,
        recipeIndex: Int
    ) {
        val viewModel: CookingOverviewViewModel = this.receiver as CookingOverviewViewModel
        // Tracking is synchronous and finishes before the coroutine is launched.
        viewModel.eventTracker.track(
            ViewPromotionEvent(recipeIndex, recipe, laneTitle),
        )
        // The coroutine is given only the view model and a trailing null, so the recipe, index and
        // title do not reach it.
        CoroutineLauncher.launch(
            viewModel.viewModelScope,
            RecipeLaneItemShownCoroutine(
                viewModel,
                null,
            ),
        )
    }
}
