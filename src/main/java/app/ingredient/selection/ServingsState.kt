/*
 * Loading state for servings; Success holds the current size and flags that tell whether it is at
 * the maximum or the minimum.
 */
package app.ingredient.selection

import app.util.result.ApiError

internal sealed class ServingsState {
    data class Error(
            val error: ApiError,
    ) : ServingsState()

    data object Loading : ServingsState()

    data class Success(
            val servingsSize: Int,
            val isServingsMax: Boolean,
            val isServingsMin: Boolean,
    ) : ServingsState()
}
