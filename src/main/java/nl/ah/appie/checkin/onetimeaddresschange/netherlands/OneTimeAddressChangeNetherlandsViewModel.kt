/*
 * Keeps the form state for the activity: a change handler that collects field edits, and a uiState
 * that starts as Initial and is recomputed from the handler's debounced state.
 */
package nl.ah.appie.checkin.onetimeaddresschange.netherlands

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import dk0.DebouncerFactory
import kotlin.jvm.internal.Ref
import lr.AddressChangeUiState
import nr.AddressChangeHandler
import nr.AddressChangeObserver
import repository.AddressRepository

class OneTimeAddressChangeNetherlandsViewModel(
    val repository: AddressRepository,
    debouncerFactory: DebouncerFactory,
) : ViewModel() {

    companion object {
        /**
         * Four digits then two letters of either case, for example "1234AB"; "1234 AB" with a
         * space does not fit.
         */
        val POSTAL_CODE_REGEX = Regex("[0-9]{4}[a-zA-Z]{2}")
    }

    val changeHandler = AddressChangeHandler(debouncerFactory)

    val uiState: MediatorLiveData<AddressChangeUiState> = MediatorLiveData()

    init {
        uiState.value = AddressChangeUiState.Initial
        // Recomputes the UI state whenever the debounced address input changes
        uiState.addSource(
            changeHandler.debouncedStateLiveData,
            AddressChangeObserver(Ref.ObjectRef<Any?>(), uiState, this),
        )
    }
}
