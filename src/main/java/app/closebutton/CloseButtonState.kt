/*
 * Reads the close-button flag from saved state, and it is false when the key is absent.
 */
package app.closebutton

import androidx.lifecycle.SavedStateHandle

class CloseButtonState(savedStateHandle: SavedStateHandle) {

    val shouldShowCloseButton: Boolean = savedStateHandle["SHOULD_SHOW_CLOSE_BUTTON"] ?: false
}
