package app.totals.repository

import app.util.result.ApiError
import result.Result2
import totalprice.TotalPriceModel

/**
 * The total price of a shopping list, each product id with its quantity.
 */
interface TotalPriceRepository {
    suspend fun getTotalPrice(myListMap: Map<Long, Int>): Result2<ApiError, TotalPriceModel>
}
