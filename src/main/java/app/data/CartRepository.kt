package app.data

import app.recommendations2.ProductRecommendationParams
import app.recommendations2.DontForgetProductsParams
import app.recommendations3.FetchDontForgetProductsListContinuation
import product.model.RecommendedProductList

/**
 * submitOrder takes an explicit continuation and returns Any?, so it follows the suspend-function
 * calling shape rather than suspending itself.
 */
interface CartRepository {

    suspend fun loadSession(params: ProductRecommendationParams): RecommendedProductList

    suspend fun refreshSession(params: ProductRecommendationParams): RecommendedProductList

    fun submitOrder(
        params: DontForgetProductsParams,
        continuation: FetchDontForgetProductsListContinuation,
    ): Any?
}
