/*
 * Declares how a cross-sell lane is driven: a caller passes Params with the shared screen state
 * flow and navigation event, then can refresh the lane or navigate to a URL.
 */
package app.crosssell2

import app.filterable.BaseProductFilterScreenState
import app.model.basket.ProductCardViewData
import app.navigation7.NavigationAction
import app.util.flow.SingleLiveEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.reflect.KClass

/**
 * Set up with a screen state before navigation or refresh are used.
 */
interface CrossSellLaneContract {
    suspend fun navigateToUrl(url: String)

    fun <T : BaseProductFilterScreenState> setParams(params: Params<T>)

    fun refresh()

    data class Params<T : BaseProductFilterScreenState>(
        val state: MutableStateFlow<T>,
        val navigateEvent: SingleLiveEvent<NavigationAction>,
        val cardTypes: List<KClass<*>> = listOf(ProductCardViewData::class),
    )
}
