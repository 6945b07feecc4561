/*
 * Watches the address form state and, while a city is set and the typed street changes, fetches
 * street suggestions for the postcode and city, filters them against the typed text and writes the
 * result back into the same state. Reads and writes both go through viewDataHolder.viewData. Only
 * a Default street state passes the map, so the Loading, suggestion and error states written here
 * do not start another lookup. collectLatest cancels a lookup still running when a newer street
 * arrives.
 */
package address.change

import com.eldevex.albertheijn.R

import app.address.AddressFormViewState.Content
import app.address.HouseNumberAdditionState
import app.address.HouseNumberState
import app.address.StreetState
import address.change.StreetSuggestionsDelegate.InputForStreetSuggestions
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import result.map
import result.Result2
import app.label.text.ResourceString

internal suspend fun StreetSuggestionsDelegate.lookupStreetsByInput() {
    viewDataHolder.viewData
        .filterIsInstance<Content>()
        .map {
            // A missing city or a non-Default street state maps to null, which filterNotNull
            // drops.
            if (it.city == null) {
                null
            } else if (it.streetViewData is StreetState.Default) {
                InputForStreetSuggestions(it.postcodeViewData.postcode, it.city, it.streetViewData.street)
            } else {
                null
            }
        }
        .filterNotNull()
        .distinctUntilChangedBy { it.street }
        .collectLatest { input ->
            val (postcode, city, streetValue) = input
            // An empty street disables the house number and addition fields, leaves the street
            // state untouched and skips the lookup.
            if (streetValue.isEmpty()) {
                // If the state is no longer Content, a fresh Content() is used as the base for the
                // copy.
                viewDataHolder.viewData.update {
                    (it as? Content ?: Content())
                        .copy(
                            houseNumberViewData = HouseNumberState.Disabled(),
                            houseNumberAdditionViewData = HouseNumberAdditionState.Disabled(),
                        )
                }
                return@collectLatest
            }

            viewDataHolder.viewData.update {
                (it as? Content ?: Content())
                    .copy(streetViewData = StreetState.Loading(streetValue))
            }

            // Matching is on whole words only: input "kerk" keeps "Kerk Laan" but not
            // "Kerkstraat". Kept streets are sorted by name, and a Failure becomes an Error state
            // with the invalid-street message.
            getStreetSuggestionsByPostcodeAndCityUseCase.getStreetSuggestionsByPostcodeAndCity(postcode, city)
                .map { streetOptions ->
                    // Keep streets where the whole name or one of its words matches the input
                    streetOptions.filter { streetOption ->
                        streetOption.street
                            .split(" ")
                            .any { it.equals(streetValue, ignoreCase = true) }
                            .or(streetOption.street.equals(streetValue, ignoreCase = true))
                    }
                        .sortedBy { it.street }
                }
                .let { result ->
                    when (result) {
                        is Result2.Success -> StreetState.WithSuggestions(
                            street = streetValue,
                            suggestions = result.value.map { StreetState.StreetSuggestion(street = it.street) }
                        )
                        is Result2.Failure ->
                            StreetState.Error(streetValue, ResourceString(R.string.address_invalid_street))
                    }
                }.let { state ->
                    viewDataHolder.viewData.update {
                        (it as? Content ?: Content()).copy(streetViewData = state)
                    }
                }
        }
}
