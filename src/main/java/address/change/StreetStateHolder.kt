/*
 * Holds the address form state in a flow that starts at Loading, and exposes it through viewData.
 */
package address.change

import app.address.AddressFormViewState
import kotlinx.coroutines.flow.MutableStateFlow

internal class StreetStateHolder : ViewDataHolder {

    val state = MutableStateFlow<AddressFormViewState>(
        AddressFormViewState.Loading
    )

    override val viewData get() = state
}
