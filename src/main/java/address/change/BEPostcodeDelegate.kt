/*
 * Watches the shared address form state, looks up cities for a four-digit postcode and writes the
 * result back into that same state. One background coroutine debounces form updates and extracts
 * the postcode digits. For each new value it either clears the city and street or marks the
 * postcode as loading, calls the use case, and stores the suggestions or an error. close() ends
 * the observation.
 */
package address.change

import address.usecase.GetCitySuggestionsByPostcodeUseCase
import com.eldevex.albertheijn.R
import app.address.AddressFormViewState
import app.address.PostcodeState
import app.address.StreetState
import kotlinx.coroutines.Dispatchers
import app.label.text.ResourceString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import result.Result2 as Result
import java.io.Closeable

class DefaultBEPostcodeDelegate(
    private val getCitySuggestionsByPostcodeUseCase: GetCitySuggestionsByPostcodeUseCase,
    private val viewDataHolder: ViewDataHolder,
) : Closeable {
    /**
     * SupervisorJob keeps a failing child from cancelling the whole scope, and Dispatchers.Default
     * keeps the lookup off the main thread.
     */
    private val scope = CoroutineScope(
        Dispatchers.Default + SupervisorJob()
    )

    /**
     * Resolve the city when
     * - the address form state has content
     * - a postcode is provided that matches /^[0-9]{4}/
     * - only emit the latest changes
     * - skip a postcode that equals the previously emitted one
     */
    init {
        scope.launch {
            val viewData = viewDataHolder.viewData
            // Loading states are skipped, and a form value is passed on only after 500 ms with no
            // newer one, so typing does not start one lookup per keystroke.
            val successStates = viewData
                .filterIsInstance<AddressFormViewState.Content>()
                .debounce(500)

            // Non-digits are stripped, then matches needs the whole rest to be exactly four
            // digits: "1000 AB" gives "1000", while "12345" or "" give null. Repeats are dropped,
            // so edits to other fields do not restart the lookup.
            val postcodes = successStates
                .map { it.postcodeViewData.postcode.filter(Char::isDigit) }
                .map { postcode ->
                    postcode.takeIf { it.matches(postcodeRegex) }
                }
                .distinctUntilChanged()

            // collectLatest cancels a lookup still running when a newer postcode arrives, so an
            // older result does not overwrite a newer one.
            postcodes.collectLatest { postcodeStr ->
                if (postcodeStr == null) {
                    // An invalid or incomplete postcode clears the city and disables the street
                    // field with empty text.
                    viewDataHolder.viewData.update { state ->
                        val content = when (state) {
                            is AddressFormViewState.Content -> state
                            // A form that is still loading is replaced by a default Content so the
                            // change can be applied.
                            AddressFormViewState.Loading -> AddressFormViewState.Content()
                        }
                        content.copy(city = null, streetViewData = StreetState.Disabled(""))
                    }
                } else {
                    viewDataHolder.viewData.update { state ->
                        val content = when (state) {
                            is AddressFormViewState.Content -> state
                            AddressFormViewState.Loading -> AddressFormViewState.Content()
                        }
                        content.copy(postcodeViewData = PostcodeState.Loading(postcodeStr))
                    }

                    val resolvedStates: PostcodeState =
                        when (val res = getCitySuggestionsByPostcodeUseCase.getCitySuggestionsByPostcode(postcodeStr)) {
                            is Result.Success -> {
                                val projection =
                                    res.value.map {
                                        PostcodeState.PostcodeSuggestion(
                                            it.postalCode,
                                            it.city
                                        )
                                    }
                                // A successful lookup that returns no cities is shown as an error
                                // with the no-results message.
                                if (projection.isEmpty()) {
                                    PostcodeState.Error(
                                        postcode = postcodeStr,
                                        errorText = ResourceString(R.string.message_postcode_no_results, null)
                                    )
                                } else PostcodeState.WithSuggestions(
                                    postcode = postcodeStr,
                                    suggestions = projection,
                                )
                            }

                            is Result.Failure -> PostcodeState.Error(
                                postcode = postcodeStr,
                                errorText = ResourceString(R.string.message_postcode_failed, null)
                            )
                        }

                    // update reads the current state again, so changes made during the lookup are
                    // kept and only the postcode part is replaced.
                    viewDataHolder.viewData.update { state ->
                        val content = when (state) {
                            is AddressFormViewState.Content -> state
                            AddressFormViewState.Loading -> AddressFormViewState.Content()
                        }
                        content.copy(postcodeViewData = resolvedStates)
                    }
                }
            }
        }
    }

    /**
     * Cancelling the scope stops the collection and any lookup in progress.
     */
    override fun close() {
        scope.cancel()
    }

    companion object {
        val postcodeRegex = "^[0-9]{4}".toRegex()
    }
}
