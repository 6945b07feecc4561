/*
 * Exposes a mutable flow of address form state that callers both read and update.
 */
package address.change

import app.address.AddressFormViewState
import kotlinx.coroutines.flow.MutableStateFlow

internal interface ViewDataHolder {
    fun getViewData(): MutableStateFlow<AddressFormViewState>
}
