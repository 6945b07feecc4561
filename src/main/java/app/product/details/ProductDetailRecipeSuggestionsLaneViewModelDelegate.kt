package app.product.details

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import productdetail.viewdata.ViewDataItem

/**
 * The recipe lane of the product page: initialize must be called before the lane is loaded.
 */
interface ProductDetailRecipeSuggestionsLaneViewModelDelegate : ListViewModel {
    fun initialize(params: Params)

    suspend fun loadRecipeSuggestionsLane()

    data class Params(
        val state: MutableStateFlow<out ViewDataItem>,
        val effects: MutableSharedFlow<ViewEvent>,
    )
}
