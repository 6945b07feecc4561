/*
 * Deletes the favorites category shown in the category overview, publishes a confirm-delete event
 * and closes the delete dialog. If the search type is a different one or there is no category id,
 * it only closes the dialog.
 */
package app.cookbook

import app.recipe.event.FavoriteListDeleteAction
import app.recipe.event.FavoriteListDeleteEvent
import app.search5.RecipeSearchType
import cookbook.view.CookbookAction

internal suspend fun CookbookCategoryOverviewViewModel.deleteFavoriteCategory() {
    val searchState = internalSearchState.value
    val type = searchState.searchType
    val categoryId: Int

    if (type == RecipeSearchType.COOKBOOK_FAVORITE_RECIPES_CATEGORY_OVERVIEW) {
        val id = searchState.categoryId
        if (id != null) {
            categoryId = id.toInt()
            // The delete call comes first, so observers of categoryEvents see CONFIRM_DELETE only
            // after it returns.
            deleteCategory.invoke(categoryId)
            categoryEvents.value = FavoriteListDeleteEvent(FavoriteListDeleteAction.CONFIRM_DELETE)
            viewEvents.send(CookbookAction.CloseCookbookCategoryMoreMenuDeleteDialog)
        } else {
            viewEvents.send(CookbookAction.CloseCookbookCategoryMoreMenuDeleteDialog)
        }
    } else {
        viewEvents.send(CookbookAction.CloseCookbookCategoryMoreMenuDeleteDialog)
    }
}
