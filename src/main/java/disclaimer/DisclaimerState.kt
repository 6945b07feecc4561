/*
 * Disclaimer state is either Loading or Content, which carries the disclaimer text as UiText.
 */
package disclaimer

import app.label.text.UiText

sealed interface DisclaimerState {
    data object Loading : DisclaimerState
    data class Content(val disclaimerText: UiText) : DisclaimerState
}
