/*
 * Marks category saving as loading, then sends an event asking the screen to assign a category for
 * the given version.
 */
package recipebuilder

import app.model.RecipeAuthorModel
import kotlinx.coroutines.flow.update

fun RecipeBuilderViewModel.openAssignCategory(
    version: Int,
    category: RecipeAuthorModel?
) {
    state.update {
        it.copy(
            saveCategoryState = it.saveCategoryState.copy(loading = true),
        )
    }

    events.trySend(RecipeBuilderViewModel.ViewEvent.AssignCategory(version, category))
}
