/*
 * Turns an operation's outcome into the next SavedMutationCallState: one overload reads a Result,
 * the other a FavoritesResult and a loading flag. A failure or non-success keeps the previous
 * lastSuccessState.
 */
package no

import app.models.FavoritesResult
import logging.Logger

@Suppress("SwallowedException")
fun <T, R : Any> SavedMutationCallState<R>.updateMutationState(
    result: Result<T>,
    resultTransform: (T) -> R
): SavedMutationCallState<R> {
    val result1 = result
    val savedCategoryResult = result1.exceptionOrNull()
    val currentState = if (savedCategoryResult != null) {
        Logger.error(savedCategoryResult, "Failed to update mutation state")
        MutationState.ERROR
    } else {
        MutationState.SUCCESS
    }

    // Only a successful non-null value reaches resultTransform; a success holding null still sets
    // SUCCESS but keeps the old lastSuccessState.
    val output = result.takeUnless { it.isFailure }?.getOrNull()?.let(resultTransform)
    return SavedMutationCallState(
        currentState = currentState,
        lastSuccessState = output ?: this.lastSuccessState,
    )
}
internal fun SavedMutationCallState<Unit>.updateMutationState(favoritesResult: FavoritesResult? = null, isLoading: Boolean = false): SavedMutationCallState<Unit> {
    val isSuccess = favoritesResult is FavoritesResult.SuccessResult || (
        favoritesResult is FavoritesResult.NoResult && favoritesResult.wasSaveClicked
        )
    val error = (favoritesResult as? FavoritesResult.ErrorResult)?.error

    // The order sets priority: isLoading beats any result, so SuccessResult with isLoading true
    // gives LOADING while lastSuccessState still becomes Unit.
    val currentState = when {
        isLoading -> MutationState.LOADING
        isSuccess -> MutationState.SUCCESS
        error != null -> MutationState.ERROR
        else -> MutationState.NOT_CALLED
    }
    return copy(
        currentState = currentState,
        lastSuccessState = if (isSuccess) Unit else lastSuccessState,
    )
}
