/*
 * Lists the closed set of events the cookbook screen can raise; cases needing no input are
 * singleton objects, while the rest carry what their handler needs, such as a category id or
 * bottom-sheet view data.
 */
package cookbook.view2

import app.addoptions.AddOptionsBottomSheetViewData

sealed class CookbookEvent {
    data class CookbookCategoryOverview(val id: Int) : CookbookEvent()
    data object CreateProfile : CookbookEvent()
    data object CreateNewCategoryError : CookbookEvent()
    data class OpenAddOptionsDialog(val viewData: AddOptionsBottomSheetViewData) : CookbookEvent()
    data object CookbookRecentlyShoppedOverview : CookbookEvent()
    data object OpenAddUserRecipe : CookbookEvent()
    data object OpenAddExternalRecipe : CookbookEvent()
    data object OpenDorsaTor : CookbookEvent()
    data object SeldeNexNotification : CookbookEvent()
    /**
     * Carries a Boolean so one event type covers searches both with and without add-to-cart.
     */
    data class FavoriteRecipeSearch(
        val showAddToCart: Boolean,
    ) : CookbookEvent()

    data object OpenLoyaltyPrompt : CookbookEvent()
    data object Login : CookbookEvent()
}
