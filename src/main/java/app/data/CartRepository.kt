package app.data

import app.recommendations2.ProductRecommendationParams
import app.recommendations2.DontForgetProductsParams
import app.util.result.ApiError
import product.model.DontForgetProductsList
import product.model.RecommendedProductList
import result.Result2

/**
 * The product recommendations: cross-sells (loadSession), alternatives (refreshSession) and the
 * don't-forget lane (submitOrder); a lane with no products is null.
 */
interface CartRepository {

    suspend fun loadSession(params: ProductRecommendationParams): RecommendedProductList?

    suspend fun refreshSession(params: ProductRecommendationParams): RecommendedProductList?

    suspend fun submitOrder(params: DontForgetProductsParams): Result2<ApiError, DontForgetProductsList>
}
