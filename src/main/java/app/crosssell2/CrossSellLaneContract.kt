package app.crosssell2

import app.filterable.BaseProductFilterScreenState
import app.navigation7.NavigationAction
import app.productcard2.ProductCardsItem
import app.util.flow.SingleLiveEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.reflect.KClass

/**
 * Set up with a screen state before navigation or release are used.
 */
interface CrossSellLaneContract {
    suspend fun navigateToUrl(url: String)

    fun <T : BaseProductFilterScreenState> setup(params: Params<T>)

    fun release()

    /**
     * cardTypes defaults to product cards only, as the item types used when placing the lane.
     */
    data class Params<T : BaseProductFilterScreenState>(
        val state: MutableStateFlow<T>,
        val navigateEvent: SingleLiveEvent<NavigationAction>,
        val cardTypes: List<KClass<*>> = listOf(ProductCardsItem::class),
    )
}
