/*
 * States of one list creation request; ListCreationDialogReference maps each state onto the open
 * name dialog.
 */
package app.favorites.overview

import app.util.result.ApiError

sealed interface CreateFavoriteListEvent {
    data object Loading : CreateFavoriteListEvent
    data object Success : CreateFavoriteListEvent
    data class Error(val requestError: ApiError) : CreateFavoriteListEvent
}
