/*
 * Keeps the street field's state in step with the chosen city. It watches the shared address-form
 * flow and, whenever the city value changes, writes a new street state back into that same flow.
 */
package address.change

import app.address.AddressFormViewState
import app.address.StreetState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

internal class CityInputObserver(
    private val delegate: StreetSuggestionsDelegate
) {

    /**
     * The collector updates the flow it reads from. distinctUntilChanged compares only the city,
     * so writing streetViewData back does not trigger it again.
     */
    suspend fun observeCityInput() {
        val viewData = delegate.viewDataHolder.viewData
        viewData
            .filterIsInstance<AddressFormViewState.Content>()
            .map { it.city }
            .distinctUntilChanged()
            .collectLatest { city ->
                // The street input stays disabled until a city is entered
                val streetState = if (city == null) {
                    StreetState.Disabled("")
                } else {
                    StreetState.Default("", true)
                }

                delegate.viewDataHolder.viewData.update { state ->
                    val content = when (state) {
                        is AddressFormViewState.Content -> state
                        // The flow may have returned to Loading by the time update runs. In that
                        // case a default Content replaces it, so the street state is still stored.
                        AddressFormViewState.Loading -> AddressFormViewState.Content()
                    }
                    content.copy(streetViewData = streetState)
                }
            }
    }
}
