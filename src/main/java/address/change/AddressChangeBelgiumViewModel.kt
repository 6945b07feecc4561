/*
 * Drives the Belgian address change form. It loads the title and text once, derives a lookup input
 * from each form state, and, once that input has been stable for 500 ms, asks the lookup use case
 * whether the address exists. Every write to viewData goes through updateOnContent, so the state
 * always ends as Content. The latest lookup result is kept in lookupResult. Only a success there
 * lets onConfirmClicked post a Back event with the found address and the note.
 */
package address.change

import address.usecase.LookupAddressForBelgiumUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.address.AddressFormViewState
import app.address.LookupState
import app.label.text.RawString
import app.checkout7.AddressModel
import kotlinx.coroutines.Dispatchers
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import kotlinx.coroutines.flow.Flow
import checkin.domain.usecase.FetchAddressChangeInfoUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import mapper.toDialogModel as toViewModel
import result.Result2 as Result
import app.tracking6.EventTracker

public class AddressChangeBelgiumViewModel(
    private val fetchAddressChangeInfoUseCase: FetchAddressChangeInfoUseCase,
    private val lookupAddressForBelgiumUseCase: LookupAddressForBelgiumUseCase,
    viewDataHolder: ViewDataHolder,
    internal val postcodeDelegate: DefaultBEPostcodeDelegate,
    internal val streetDelegate: StreetSuggestionsDelegate,
    internal val houseNumberDelegate: HouseNumberDelegate,
    private val eventTracker: EventTracker,
) : ViewModel(postcodeDelegate, streetDelegate, houseNumberDelegate) {
    /**
     * Holds the last lookup outcome and is null until the first lookup finishes. onConfirmClicked
     * reads it, so confirming only works after a successful lookup.
     */
    private val lookupResult: MutableStateFlow<Result<LookupAddressForBelgiumUseCase.LookupAddressForBelgiumError, AddressModel>?> =
        MutableStateFlow(null)

    internal val pendingEvents: SingleLiveEventFlow<AddressChangeEvent> = SingleLiveEventFlow()

    public val events: Flow<AddressChangeEvent> = pendingEvents.asFlow()

    /**
     * In this class it is written only through updateOnContent, and viewState exposes it
     * read-only.
     */
    internal val viewData: MutableStateFlow<AddressFormViewState> = viewDataHolder.viewData

    public val viewState: StateFlow<AddressFormViewState> = viewData.asStateFlow()

    init {
        viewModelScope.launch {
            // The screen's title and text come from the one-time address change info (a missing text shows empty).
            val info = fetchAddressChangeInfoUseCase()
            updateOnContent {
                copy(title = info.title?.let { RawString(it) } ?: title, subTitle = RawString(info.text ?: ""))
            }
        }
        // Only Content states reach AddressLookupFlow, which casts each value to Content.
        // distinctUntilChanged drops repeats, such as a run of nulls while the form is incomplete.
        // debounce(500) waits until no new input has arrived for 500 ms, so typing '1', '10',
        // '100', '1000' in quick succession yields a single lookup. Lookups run on
        // Dispatchers.Default and stop when viewModelScope is cancelled.
        AddressLookupFlow(viewData.filterIsInstance<AddressFormViewState.Content>())
            .distinctUntilChanged()
            .debounce(500)
            .onEach { addressLookupContext ->
                lookupAddress(addressLookupContext)
            }
            .launchIn(viewModelScope + Dispatchers.Default)
    }

    /**
     * Applies filter to the current state, first replacing any non-Content state with a default
     * Content, so the result is always Content. update may rerun filter if another write lands
     * between its read and its set, so filter should have no side effects.
     */
    private inline fun updateOnContent(
        filter: AddressFormViewState.Content.() -> AddressFormViewState.Content
    ) {
        viewData.update { formViewState ->
            val addressFormViewState = if (formViewState is AddressFormViewState.Content) {
                formViewState
            } else {
                AddressFormViewState.Content()
            }
            addressFormViewState.run(filter)
        }
    }

    private suspend fun lookupAddress(it: AddressLookupInput?) {
        // Incomplete input clears the lookup view data instead of keeping an earlier Found or
        // error.
        if (it == null) {
            updateOnContent {
                copy(addressLookUpViewData = null)
            }
        } else {
            updateOnContent {
                copy(addressLookUpViewData = LookupState.Loading)
            }
            val postcode = it.postcode
            val city = it.city
            val street = it.street
            val houseNumber = it.houseNumber
            val houseNumberAddition = it.houseNumberAddition
            val result = lookupAddressForBelgiumUseCase.lookupAddressForBelgium(
                postcode, city, street, houseNumber, houseNumberAddition
            )
            // This is stored before the view data changes, so once Found is shown,
            // onConfirmClicked already sees the success.
            lookupResult.value = result
            val lookupViewData = when (result) {
                is Result.Success -> {
                    LookupState.Found
                }

                is Result.Failure -> {
                    // A failure's error is turned into view data by the imported toDialogModel
                    // mapper.
                    result.error.toViewModel()
                }
            }
            updateOnContent {
                copy(addressLookUpViewData = lookupViewData)
            }
        }
    }

    /** The close button: back without an address (the caller gets RESULT_CANCELED). */
    public fun onCloseClicked() {
        ResetStateFunction(this).invoke()
    }

    /**
     * The deliverer's note (ViewEventHandler's kind 0, built here until that merged class's other screens are in):
     * invalid characters are stripped, a cleaned note over 180 characters is dropped.
     */
    public fun onDeliveryNoteChanged(text: String) {
        // Removes every run of characters other than ASCII letters, digits, ?!.,() and space. For
        // example, 'Café #2' becomes 'Caf 2'.
        val note = INVALID_CHARACTERS.replace(text, "")
        // The limit is checked after stripping. A longer note is ignored rather than truncated, so
        // the earlier note stays in the state.
        if (note.length <= 180) {
            updateOnContent { copy(noteForDeliverer = note) }
        }
    }

    /** The confirm button (enabled once the lookup found the address): back with the found address and the note. */
    public fun onConfirmClicked() {
        val result = lookupResult.value
        if (result !is Result.Success) return
        // The note is null when the state is not Content.
        val note = (viewData.value as? AddressFormViewState.Content)?.noteForDeliverer
        pendingEvents.post(AddressChangeEvent.Back(result.value, note))
    }

    public companion object {
        @JvmField
        public val INVALID_CHARACTERS: Regex = Regex("[^A-Za-z0-9?!.,() ]+")
    }
}
