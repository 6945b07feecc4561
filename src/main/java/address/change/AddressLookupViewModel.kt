/*
 * Drives a Netherlands address-lookup form. Input handlers write user edits into one UI state
 * flow. A pipeline started in init watches that flow, normalises postcode and house number, and
 * after 500 ms of quiet runs a lookup whose outcome is written back into the state. Alongside it,
 * init loads the screen's title and text. The latest lookup result is kept apart from the state so
 * that confirming can return the found address model with the deliverer's note, while closing
 * returns nothing.
 */
package address.change

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.address.AddressDescriptionState
import app.address.AddressLookupState
import app.checkout7.AddressModel
import kotlinx.coroutines.Dispatchers
import app.label.text.RawString
import app.label.text.ResourceString
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import address.usecase.LookupAddressForNetherlandsUseCase
import checkin.domain.usecase.FetchAddressChangeInfoUseCase
import result.Result2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import app.tracking6.EventTracker
import mapper.toBannerModel

class AddressLookupViewModel(
    private val fetchAddressChangeInfoUseCase: FetchAddressChangeInfoUseCase,
    private val lookupAddressForNetherlandsUseCase: LookupAddressForNetherlandsUseCase,
    private val eventTracker: EventTracker
) : ViewModel() {

    private data class InputForAddressLookup(
        val postcode: String?,
        val houseNumber: Int?,
        val houseNumberAddition: String
    )

    /**
     * Null until the first lookup finishes, and it keeps the previous result while a newer lookup
     * runs, which is why onConfirmClicked also checks what the state shows.
     */
    private val lookupResult =
        MutableStateFlow<Result2<LookupAddressForNetherlandsUseCase.LookupAddressForNetherlandsError, AddressModel>?>(null)
    private val events = SingleLiveEventFlow<AddressChangeEvent>()

    val eventFlow = events.asFlow()
    /**
     * Starts as Loading, which contentOrDefault turns into an empty Content on the first update;
     * only Content states feed the lookup pipeline.
     */
    private val uiState = MutableStateFlow<AddressLookupState>(AddressLookupState.Loading)
    val uiStateFlow = uiState.asStateFlow()

    companion object {

        private val POSTCODE_REGEX = Regex("[0-9]{4}[a-zA-Z]{2}")
        private val INVALID_CHARS_REGEX = Regex("[^A-Za-z0-9?!.,() ]+")
        private val NON_DIGIT_REGEX = Regex("\\D")
    }

    init {
        // Looks up the address whenever the entered postcode or house number settles on a new value
        uiState
            .filterIsInstance<AddressLookupState.Content>()
            .map { state ->
                val postcode = state.postcode
                    ?.filter(Char::isLetterOrDigit)
                    ?.takeIf(POSTCODE_REGEX::matches)
                // By here a postcode such as "1234 ab" has become "1234ab", while "123" fails the
                // pattern and is null; a blank house number is null too.
                val houseNumber = state.houseNumber.toIntOrNull()
                val addition = state.houseNumberExtra.trim()
                // Nothing is looked up only when both are missing; a bad postcode with a house
                // number still goes on, so lookupAddressFlow can show the postcode error.
                if (postcode.isNullOrEmpty() && houseNumber == null) {
                    null
                } else {
                    InputForAddressLookup(
                        postcode,
                        houseNumber,
                        addition
                    )
                }
            }
            .distinctUntilChanged()
            .filterNotNull()
            .debounce(500L)
            .onEach(::lookupAddressFlow)
            .launchIn(viewModelScope + Dispatchers.Default)

        // Runs alongside the pipeline, and its update also turns Loading into Content, which lets
        // the pipeline start emitting.
        viewModelScope.launch {
            val address = fetchAddressChangeInfoUseCase()
            // A missing title falls back to a resource string and missing text to an empty
            // subtitle.
            uiState.update { state ->
                state
                    .contentOrDefault()
                    .copy(
                        title = address.title?.run { RawString(this) }
                            ?: ResourceString(2131953584, null),
                        subTitle = RawString(address.text ?: "")
                    )
            }
        }
    }

    /**
     * A missing postcode gives an error and a missing house number clears the description and
     * note. Otherwise it shows Loading, calls the use case with an empty addition passed as null,
     * stores the result and shows the single-line address or the error's banner model.
     */
    private suspend fun lookupAddressFlow(input: InputForAddressLookup) {
        val postcode = input.postcode
        val houseNumber = input.houseNumber
        if (postcode == null) {
            uiState.update { state ->
                state.contentOrDefault().copy(addressLookUpViewData = AddressDescriptionState.Error(ResourceString(2131953587, null)))
            }
            return
        }

        if (houseNumber == null) {
            uiState.update { state ->
                state.contentOrDefault().copy(
                    addressLookUpViewData = null,
                    noteForDeliverer = ""
                )
            }
            return
        }
        uiState.update { state ->
            state.contentOrDefault().copy(
                addressLookUpViewData = AddressDescriptionState.Loading,
                noteForDeliverer = ""
            )
        }

        val lookupResult = lookupAddressForNetherlandsUseCase.lookupAddressForNetherlands(
            houseNumber,
            postcode,
            houseNumberExtra = input.houseNumberAddition.ifEmpty { null }
        )
        // Kept for onConfirmClicked, which returns the address model and not only its text.
        this.lookupResult.value = lookupResult
        uiState.update { state ->
            state
                .contentOrDefault()
                .copy(
                    addressLookUpViewData = when (lookupResult) {
                        is Result2.Success -> AddressDescriptionState.FullDescription(lookupResult.value.singleLineAddress)
                        is Result2.Failure -> lookupResult.error.toBannerModel()
                    }
                )
        }
    }

    // the form's handlers (they stand nowhere in the tree), as the Belgian form's:
    // a postcode keeps letters and digits (at most 6), a house number its digits, an addition and the deliverer's
    // note lose the characters the backend refuses.

    fun onPostcodeChanged(postcode: String) {
        // For example, "1234 ab5" becomes "1234AB".
        uiState.update { it.contentOrDefault().copy(postcode = postcode.filter(Char::isLetterOrDigit).take(6).uppercase()) }
    }

    fun onHouseNumberChanged(houseNumber: String) {
        // For example, "12a" becomes "12"; an empty result makes the house number null in the
        // pipeline.
        uiState.update { it.contentOrDefault().copy(houseNumber = NON_DIGIT_REGEX.replace(houseNumber, "")) }
    }

    fun onHouseNumberAdditionChanged(addition: String) {
        uiState.update { it.contentOrDefault().copy(houseNumberExtra = INVALID_CHARS_REGEX.replace(addition, "").trim()) }
    }

    fun onDeliveryNoteChanged(note: String) {
        val cleaned = INVALID_CHARS_REGEX.replace(note, "")
        // A note longer than 180 characters after cleaning is ignored, and the previous note
        // stays.
        if (cleaned.length <= 180) uiState.update { it.contentOrDefault().copy(noteForDeliverer = cleaned) }
    }

    /** Back without an address: the caller gets RESULT_CANCELED. */
    fun onCloseClicked() {
        events.post(AddressChangeEvent.Back())
    }

    /** Back with the address the lookup found and the deliverer's note; nothing while no address is found. */
    fun onConfirmClicked() {
        val result = lookupResult.value
        if (result !is Result2.Success) return
        val shown = (uiState.value as? AddressLookupState.Content)?.addressLookUpViewData
        // A stale success can remain in lookupResult while a newer lookup is loading or has
        // failed, so the shown description must also be a full one.
        if (shown !is AddressDescriptionState.FullDescription) return
        val note = (uiState.value as? AddressLookupState.Content)?.noteForDeliverer
        events.post(AddressChangeEvent.Back(result.value, note))
    }

    private fun AddressLookupState.contentOrDefault(): AddressLookupState.Content = when (this) {
        is AddressLookupState.Content -> this
        // Loading becomes a fresh Content with default fields.
        AddressLookupState.Loading -> AddressLookupState.Content()
    }
}
