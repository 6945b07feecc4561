/*
 * Draws the delivery-note field wired to the given change callback. It also scrolls the enclosing
 * scroll state to its end whenever the lookup result switches between Found and not Found.
 */
package app.address.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.address.AddressFormViewState
import app.address.LookupState

class AddressSuggestionsContent(
    val uiState: AddressFormViewState.Content,
    val onValueChanged: Function1<String, Unit>
) {
    @Composable
    operator fun invoke(scrollState: ScrollState) {
        DeliveryNoteField(
            noteForDeliverer = uiState.noteForDeliverer,
            onDeliveryNoteChanged = onValueChanged
        )
        // Keying on this Boolean rather than the lookup data itself means a new Found value does
        // not scroll again. Only a flip such as Found to not Found restarts the effect.
        val isLookupFound: Boolean = uiState.addressLookUpViewData is LookupState.Found
        val scrollIntoViewCoroutine = ScrollIntoViewCoroutine(scrollState)
        LaunchedEffect(
            key1 = isLookupFound,
            block = { scrollIntoViewCoroutine() }
        )
    }
}
