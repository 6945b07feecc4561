/*
 * Outcome of an address lookup: loading, found, not supported, or an error with message text.
 */
package app.address

import app.label.text.UiText

sealed interface LookupState {
    data object Loading : LookupState
    data object Found : LookupState
    data object NotSupported : LookupState
    data class Error(@JvmField val errorText: UiText) : LookupState
}
