/*
 * Shares one mutable form state that delegates such as HouseNumberDelegate both observe and
 * rewrite.
 */
package address.change

import app.address.AddressFormViewState
import kotlinx.coroutines.flow.MutableStateFlow

interface ViewDataHolder {
    val viewData: MutableStateFlow<AddressFormViewState>
}
