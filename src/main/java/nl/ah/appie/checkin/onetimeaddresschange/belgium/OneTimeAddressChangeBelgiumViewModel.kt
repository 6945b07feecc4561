/*
 * Holds the state of the Belgian address form and derives the outputs from it through chains of
 * MediatorLiveData. postalCodeInput feeds postalCodeSuggestions, and cityInput feeds
 * citySuggestions. All five inputs feed a debounced collector, which is merged into
 * validationState through a shared previousEntry reference. The city, street and house number
 * inputs, together with validationState, feed uiState. A MediatorLiveData only listens to its
 * sources while it has active observers, so this chain runs only while the screen observes
 * validationState or uiState.
 */
package nl.ah.appie.checkin.onetimeaddresschange.belgium

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import dk0.DataResource
import dk0.Debouncer
import dk0.DebouncerFactory
import dk0.Resource
import livedata.StateLiveData
import dk0.StateMediatorLiveData
import dk0.debounce
import do_.HouseNumberUiUpdater
import do_.SearchEntryHouseNumberListener
import im.CitySuggestionsLoader
import im.UiStateValidationUpdater
import kotlin.jvm.internal.Ref
import lr.ValidationState
import mr.FormField
import mr.PostalCodeSuggestionsLoader
import mr.SearchEntryCityListener
import mr.SearchEntryHouseNumberExtraListener
import mr.SearchEntryPostalCodeListener
import mr.SearchEntryStreetListener
import mr.StreetUiUpdater
import mr.UiState
import mr.ValidationStateMerger
import repository.AddressRepository
import ul.PostalCodeSuggestion
import uq.CityUiUpdater
import java.util.LinkedHashSet

class OneTimeAddressChangeBelgiumViewModel(val repository: AddressRepository, debouncerFactory: DebouncerFactory) : ViewModel() {

    /**
     * Each view model creates one debouncer from the factory, and it is used only to debounce the
     * collector.
     */
    val debouncer: Debouncer = debouncerFactory.create()

    val postalCodeInput: StateLiveData<String> = StateLiveData<String>().apply { value = "" }

    /**
     * Plain text kept apart from postalCodeInput; the activity reads it to prefill the field.
     */
    var postalCode = ""
    val postalCodeSuggestions: LiveData<Resource<List<PostalCodeSuggestion>>>

    val loading: StateLiveData<Boolean> = StateLiveData<Boolean>().apply { value = false }

    val cityInput: StateLiveData<String> = StateLiveData<String>().apply { value = "" }
    val citySuggestions: LiveData<Resource<List<String>>>

    /**
     * Starts as null, unlike the other inputs, but isComplete treats null and empty strings the
     * same way.
     */
    val streetInput: StateLiveData<String> = StateLiveData<String>().apply { value = null }
    var street = ""

    val houseNumberInput: StateLiveData<String> = StateLiveData<String>().apply { value = "" }
    var houseNumber = ""

    val houseNumberExtraInput: StateLiveData<String> = StateLiveData<String>().apply { value = "" }

    val validationState: MediatorLiveData<ValidationState>
    val uiState: StateMediatorLiveData<UiState>

    init {
        // Starts as an empty DataResource, so observers receive an empty list before any input
        // arrives.
        postalCodeSuggestions = MediatorLiveData<Resource<List<PostalCodeSuggestion>>>().apply {
            value = DataResource(emptyList())
            addSource(
                postalCodeInput,
                PostalCodeSuggestionsLoader(
                    mediatorLiveData = this,
                    viewModel = this@OneTimeAddressChangeBelgiumViewModel,
                ),
            )
        }

        citySuggestions = MediatorLiveData<Resource<List<String>>>().apply {
            value = DataResource(emptyList())
            addSource(
                cityInput,
                CitySuggestionsLoader(this@OneTimeAddressChangeBelgiumViewModel, this, 1),
            )
        }

        // The five source listeners use a mediator of this type, matching what buildSearchEntry
        // writes to. It holds a complete entry or null, and debounce delays emissions so that fast
        // typing does not revalidate on every key.
        val collector: LiveData<SearchEntryCollector?> = MediatorLiveData<SearchEntryCollector?>().apply {
            value = null
            addSource(postalCodeInput, SearchEntryPostalCodeListener(mediatorLiveData = this@apply, viewModel = this@OneTimeAddressChangeBelgiumViewModel))
            addSource(cityInput, SearchEntryCityListener(mediatorLiveData = this@apply, viewModel = this@OneTimeAddressChangeBelgiumViewModel))
            addSource(streetInput, SearchEntryStreetListener(mediatorLiveData = this@apply, viewModel = this@OneTimeAddressChangeBelgiumViewModel))
            addSource(houseNumberInput, SearchEntryHouseNumberListener(mediatorLiveData = this@apply, viewModel = this@OneTimeAddressChangeBelgiumViewModel))
            addSource(houseNumberExtraInput, SearchEntryHouseNumberExtraListener(this@OneTimeAddressChangeBelgiumViewModel, this@apply, 0))
        }.debounce(debouncer)

        validationState = MediatorLiveData<ValidationState>().apply {
            value = ValidationState.Initial
            // Shared state carried between successive collector emissions.
            val previousEntry = Ref.ObjectRef<Any?>()

            addSource(collector, ValidationStateMerger(previousEntry, this, this@OneTimeAddressChangeBelgiumViewModel))
        }

        uiState = StateMediatorLiveData<UiState>().apply {
            // A set containing only POSTAL_CODE, so at the start the postal code is the one field
            // reported missing.
            value = UiState(missingFields = LinkedHashSet<FormField>() + FormField.POSTAL_CODE)

            addSource(cityInput, CityUiUpdater(this@apply, 2))
            addSource(streetInput, StreetUiUpdater(this@apply, 0))
            addSource(houseNumberInput, HouseNumberUiUpdater(this@apply, 1))
            addSource(validationState, UiStateValidationUpdater(this@apply, 2))
        }
    }

    /**
     * Snapshot of all five inputs at one moment; houseNumberExtra is optional.
     */
    data class SearchEntryCollector(
        val postalCode: String?,
        val city: String?,
        val street: String?,
        val houseNumber: String?,
        val houseNumberExtra: String?,
    ) {

        /**
         * The postal code, city, street and house number must each be non-null and non-empty. For
         * example, ("1000", "X", "Y", "12", null) is complete, while an empty house number ""
         * makes it incomplete.
         */
        fun isComplete(): Boolean {
            return !postalCode.isNullOrEmpty() && !city.isNullOrEmpty() && !street.isNullOrEmpty() && !houseNumber.isNullOrEmpty()
        }
    }

    companion object {

        /**
         * Anchored only at the start: exactly four leading digits, with nothing said about what
         * follows.
         */
        val postalCodePattern = "^[0-9]{4}".toRegex()
        /**
         * Allows zero to four leading digits, so an empty string also matches.
         */
        val partialPostalCodePattern = "^[0-9]{0,4}".toRegex()

        @JvmStatic
        fun buildSearchEntry(viewModel: OneTimeAddressChangeBelgiumViewModel, mediatorLiveData: MediatorLiveData<SearchEntryCollector?>) = with(viewModel) {
            with(
                SearchEntryCollector(
                    postalCode = postalCodeInput.value,
                    city = cityInput.value,
                    street = streetInput.value,
                    houseNumber = houseNumberInput.value,
                    // An empty extra is treated as absent.
                    houseNumberExtra = houseNumberExtraInput.value?.takeIf { it.isNotEmpty() },
                ),
            ) {
                // An incomplete entry publishes null, so the validation further down only ever
                // receives complete entries or null.
                mediatorLiveData.value = if (isComplete()) {
                    this
                } else {
                    null
                }
            }
        }
    }
}
