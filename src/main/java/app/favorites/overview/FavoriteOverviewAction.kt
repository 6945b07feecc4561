/*
 * Actions the favorites overview screen posts for its host to carry out, such as navigation or
 * dialogs.
 */
package app.favorites.overview

sealed interface FavoriteOverviewAction {
    data class OpenFavoriteList(val listId: String) : FavoriteOverviewAction
    data object ShowCreateNewListDialog : FavoriteOverviewAction
    data object Login : FavoriteOverviewAction
    data object Back : FavoriteOverviewAction
}
