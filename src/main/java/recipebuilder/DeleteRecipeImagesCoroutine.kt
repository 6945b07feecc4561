/*
 * Suspends until deleteRecipeImagesUseCase finishes; its exceptions reach the caller.
 */
package recipebuilder

internal suspend fun RecipeBuilderViewModel.DeleteRecipeImagesCoroutine() {
    deleteRecipeImagesUseCase()
}
