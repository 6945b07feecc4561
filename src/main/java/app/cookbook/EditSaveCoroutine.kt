/*
 * Renames the favorites category shown in the category overview through the repository, publishes
 * a save event and closes the edit dialog. If the search type is a different one or there is no
 * category id, it only closes the dialog.
 */
package app.cookbook

import app.recipe.event.FavoriteListTitleEditAction
import app.recipe.event.FavoriteListTitleEditEvent
import app.search5.RecipeSearchType
import cookbook.view.CookbookAction

internal suspend fun CookbookCategoryOverviewViewModel.saveFavoriteCategoryName(newName: String?) {
    val searchState = internalSearchState.value
    val categoryId: Int
    val currentName: String?

    if (searchState.searchType == RecipeSearchType.COOKBOOK_FAVORITE_RECIPES_CATEGORY_OVERVIEW) {
        val id = searchState.categoryId
        if (id != null) {
            categoryId = id.toInt()
            // searchQuery is the name compared against. For example, saving "Pasta" while
            // searchQuery is "Pasta" returns before any rename.
            currentName = searchQuery
            // An unchanged or empty name is ignored and leaves the dialog open.
            if (currentName == newName || newName.isNullOrEmpty()) {
                return
            }
            // After the isNullOrEmpty check, newName is smart-cast to a non-null, non-empty
            // String, so it can be passed here without an assertion.
            editCategory.repository.renameCategory(categoryId, newName)
            categoryEvents.value = FavoriteListTitleEditEvent(FavoriteListTitleEditAction.SAVE)
            viewEvents.send(CookbookAction.CloseCookbookCategoryMoreMenuEditDialog)
        } else {
            viewEvents.send(CookbookAction.CloseCookbookCategoryMoreMenuEditDialog)
        }
    } else {
        viewEvents.send(CookbookAction.CloseCookbookCategoryMoreMenuEditDialog)
    }
}
