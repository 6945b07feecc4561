/*
 * Holds the recipe being built together with the outcome of its recipe, image and category saves,
 * and compares them to tell whether the current edits are already stored.
 */
package no

import app.mappers.ListSpecNormalizer
import app.model.RecipeBuilderModel

data class RecipeBuilderState(
    val initialRecipe: RecipeBuilderModel,
    val initialMode: RecipeBuilderMode,
    val recipe: RecipeBuilderModel,
    val recipeImage: RecipeImage?,
    val localImageIsLoading: Boolean,
    val saveRecipeState: SavedMutationCallState<RecipeBuilderModel>,
    val saveImageState: SavedMutationCallState<String>,
    val saveCategoryState: SavedMutationCallState<Unit>,
) {

    /**
     * Ready when there is no image, or when the last successful image save returned this image's
     * key.
     */
    val isRecipeImageReady: Boolean
        get() =
            recipeImage == null || recipeImage.key == saveImageState.lastSuccessState

    /**
     * Compares the normalized current recipe with the model that the last successful recipe save
     * produced.
     */
    val isRecipeSaved: Boolean
        get() = saveRecipeState.lastSuccessState == ListSpecNormalizer.normalize(recipe, null)

    // True when there is nothing left to save: an untouched new recipe, or everything already stored
    val isSaveEnabled: Boolean
        get() =
            initialMode == RecipeBuilderMode.NEW &&
                ListSpecNormalizer.normalize(recipe, null) == RecipeBuilderModel.Zero ||
                isRecipeImageReady && isRecipeSaved && saveCategoryState.lastSuccessState == Unit
}
