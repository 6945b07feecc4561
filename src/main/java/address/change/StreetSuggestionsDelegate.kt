/*
 * Runs two coroutines on one background scope for street suggestions. One runs
 * lookupStreetsByInput, and the other observes city input through a CityInputObserver that is
 * given this delegate. close() cancels both.
 */
package address.change

import address.usecase.GetStreetSuggestionsByPostcodeAndCityUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.Closeable

class StreetSuggestionsDelegate(
    internal val viewDataHolder: ViewDataHolder,
    internal val getStreetSuggestionsByPostcodeAndCityUseCase: GetStreetSuggestionsByPostcodeAndCityUseCase,
) : Closeable {
    private val scope = CoroutineScope(
        Dispatchers.Default + SupervisorJob()
    )

    init {
        scope.launch { lookupStreetsByInput() }
        scope.launch { CityInputObserver(this@StreetSuggestionsDelegate).observeCityInput() }
    }

    override fun close() {
        scope.cancel()
    }

    /**
     * Holds the postcode, city and street together as one input value.
     */
    data class InputForStreetSuggestions(
        val postcode: String,
        val city: String,
        val street: String
    )
}
