package recipebuilder

import HQ.Logger2
import app.models.FavoritesResult
import kotlinx.coroutines.flow.updateAndGet
import no.mutationStateFrom

internal suspend fun RecipeBuilderViewModel.AssignCategoryResultCoroutine(result: FavoritesResult) {
    // updateAndGet returns the stored state, so the log and close check see the same saved flag.
    val newState = state.updateAndGet {
        it.copy(
            saveCategoryState = it.saveCategoryState.mutationStateFrom(result)
        )
    }
    Logger2.tag("Recipe Builder")
    Logger2.log("Opening assign category result -> isSaved=${newState.saveCategoryState.isSaved}")
    // Closes only when the merged result reports a saved category.
    closeIfSaved(newState)
}
