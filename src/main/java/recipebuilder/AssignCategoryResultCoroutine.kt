/*
 * Folds a FavoritesResult into saveCategoryState, logs whether the last success state equals Unit,
 * and hands the new state to closeIfSaved.
 */
package recipebuilder

import logging.Logger
import app.models.FavoritesResult
import kotlinx.coroutines.flow.updateAndGet
import no.updateMutationState

internal suspend fun RecipeBuilderViewModel.AssignCategoryResultCoroutine(result: FavoritesResult) {
    // updateAndGet returns the value actually stored, so the log and closeIfSaved see this update.
    val newState = state.updateAndGet {
        it.copy(
            saveCategoryState = it.saveCategoryState.updateMutationState(result)
        )
    }
    Logger.tag("Recipe Builder")
    Logger.log("Opening assign category result -> isSaved=${newState.saveCategoryState.lastSuccessState == Unit}")
    closeIfSaved(newState)
}
