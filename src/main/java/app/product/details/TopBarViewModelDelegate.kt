/*
 * A top bar view model that gets read-only screen state and a flow for emitting view events
 * through invoke, and is told about added products.
 */
package app.product.details

import app.checkout7.Product2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import productdetail.viewdata.ViewDataItem

interface TopBarViewModelDelegate : TopBarViewModel {
    fun onProductAdded(productModel: Product2)

    fun invoke(params: Params)

    data class Params(
        val state: StateFlow<ViewDataItem>,
        val effects: MutableSharedFlow<ViewEvent>,
    )
}
