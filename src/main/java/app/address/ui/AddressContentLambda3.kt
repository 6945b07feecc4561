/*
 * Bundles the address form's content state with six input and selection callbacks, and on invoke
 * draws the address form by giving each section its own lambda object. Each section object is
 * built from the same state plus the callbacks it needs.
 */
package app.address.ui

import androidx.compose.runtime.Composable
import app.address.AddressFormViewState
import app.address.PostcodeState
import app.address.StreetState

class AddressContentLambda3(
    val uiState: AddressFormViewState.Content,
    val onNumberChanged: (String) -> Unit,
    val onItemSelected: (PostcodeState.PostcodeSuggestion) -> Unit,
    val onInputChanged: (String) -> Unit,
    val onSuggestionSelected: (StreetState.StreetSuggestion) -> Unit,
    val onSearchChanged: (String) -> Unit,
    val onTextChanged: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        // The callbacks go to the section constructors by position, so their order matters. The
        // postcode section takes onNumberChanged and onItemSelected, and the house-number section
        // takes onInputChanged and onSuggestionSelected.
        drawAddressFormContent(
            postCodeSuggestions = PostcodeSuggestionsLambda(
                uiState,
                onNumberChanged,
                onItemSelected
            ),
            error = ErrorMessageLambda(uiState),
            houseNumberSuggestions = HouseNumberSuggestionsLambda(
                uiState,
                onInputChanged,
                onSuggestionSelected
            ),
            addressFilling = AddressFillingSectionLambda(uiState, onSearchChanged),
            citySelection = CityFillingSectionLambda(uiState, onTextChanged)
        )
    }
}
