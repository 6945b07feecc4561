/*
 * Suspending effect that asks the given FocusRequester to take input focus.
 */
package app.product.search

import androidx.compose.ui.focus.FocusRequester

internal suspend fun FocusSearchBarEffect(
    focusState: FocusRequester
) {
    focusState.requestFocus()
}
