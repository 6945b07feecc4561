/*
 * Declares a delegate that receives shared state and effect flows through initialize, then can be
 * refreshed by a suspending call.
 */
package app.product.details

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import productdetail.viewdata.ViewDataItem

interface ProductDetailsStateViewModelDelegate : ActionEventHandler {
    fun initialize(params: Params)
    suspend fun refresh()

    data class Params(
        val state: MutableStateFlow<out ViewDataItem>,
        val effects: MutableSharedFlow<ViewEvent>,
    )
}
