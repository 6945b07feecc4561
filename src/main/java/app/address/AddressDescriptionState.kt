/*
 * Sealed UI states for an address description: loading, full text, an unsupported address with its
 * text, or an error.
 */
package app.address

import app.label.text.UiText

sealed interface AddressDescriptionState {
    data object Loading : AddressDescriptionState
    data class FullDescription(val addressDescription: String) : AddressDescriptionState
    data class NotSupported(val addressDescription: UiText) : AddressDescriptionState
    data class Error(val errorText: UiText) : AddressDescriptionState
}
