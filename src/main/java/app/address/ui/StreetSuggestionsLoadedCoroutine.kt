/*
 * Moves focus to the street field through the focus requester, but only when the street state is
 * Default and marked focused. Other states leave focus untouched.
 */
package app.address.ui

import androidx.compose.ui.focus.FocusRequester
import app.address.StreetState

class StreetSuggestionsLoadedCoroutine(
    val address: StreetState,
    val focusManager: FocusRequester
) {
    fun invoke() {
        val streetNumber: StreetState.Default? = address as? StreetState.Default
        if (streetNumber != null && streetNumber.isFocused) {
            focusManager.requestFocus()
        }
    }
}
