/*
 * Suspending wrapper so the focus request can be launched from an effect.
 */
package app.ingredients

import androidx.compose.ui.focus.FocusRequester

internal suspend fun RequestFocusSuspend(focusRequester: FocusRequester) =
    focusRequester.requestFocus()
