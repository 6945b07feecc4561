package app.catalog3

import app.util.result.ApiError
import payment.model.ReservationResult
import kotlinx.coroutines.flow.SharedFlow
import result.Result2

interface CatalogRepository {
    /**
     * Failures come back as ApiError inside Result2 rather than as thrown exceptions.
     */
    suspend fun fetchProductInfo(productId: String): Result2<ApiError, ReservationResult>
    fun observeState(): SharedFlow<String?>
    suspend fun addToCart(productId: Int, productName: String, cartUuid: String)
}
