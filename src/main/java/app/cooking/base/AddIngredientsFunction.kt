/*
 * Bound no-argument callback that reads the view model's loaded recipe and opens a bottom sheet
 * listing that recipe together with its variants. It tracks an OpenRecipeVariantAction before
 * sending the VariantListBottomSheet destination. Nothing happens when the state is not loaded.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.base

import kotlin.jvm.internal.FunctionReferenceImpl
import app.recipe.action.OpenRecipeVariantAction
import app.recipe.viewdata.RecipeVariantViewData

class AddIngredientsFunction(arity: Int, flags: Int, owner: Class<*>, receiver: Any, name: String, signature: String) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {
    override fun invoke() {
        val viewModel = receiver as RecipeDetailViewModel
        val loadedState = viewModel.state.value.asLoaded() ?: return
        val recipeDetail = loadedState.recipeDetail
        val variants = recipeDetail.variants.variants
        // A recipe without variants gets no sheet and no tracking event, so the sheet always holds
        // at least two entries.
        if (variants.isNotEmpty()) {
            // The current recipe is listed first, followed by its variants
            val list = listOf(
                RecipeVariantViewData(
                    recipeDetail.recipeId.toInt(),
                    recipeDetail.title,
                    recipeDetail.image,
                    recipeDetail.time?.cookTime ?: 0
                )
            ) + variants
            viewModel.eventTracker.track(
                OpenRecipeVariantAction(
                    recipeDetail
                )
            )
            viewModel.navigator.trySend(
                Destination.VariantListBottomSheet(
                    recipeDetail.recipeId.toInt(),
                    list
                )
            )
        }
    }
}
