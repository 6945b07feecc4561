/*
 * Defines the delegate contract: bind a scope and params, then load output from an input, product
 * id and list name; clear does nothing by default, and default params list product cards only.
 */
package app.crosssell2

import app.model.basket.ProductCardViewData
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KClass

interface ViewModelDelegate<Params : ViewModelDelegate.Params, Consume, out OutputType> {
    fun bindParams(scope: CoroutineScope, params: Params)

    suspend fun loadItems(input: Consume, productId: String, listName: String): OutputType

    fun clear() {
    }

    interface Params

    data class DefaultParams(
        val cardTypes: List<KClass<*>>
    ) : Params {
        constructor() : this(listOf(ProductCardViewData::class))
    }
}
