/*
 * Home screen states; only Error carries data, the failed request's ApiError.
 */
package app.ui.home

import app.util.result.ApiError

sealed interface HomeViewState {

    data object Loading : HomeViewState

    data class Error(val requestError: ApiError) : HomeViewState

    data object Success : HomeViewState
}
