/*
 * Fetches product recommendations from RecommendationsApi and maps them to model types:
 * cross-sells and alternatives for one product, and a "don't forget" lane for the basket. Each
 * path builds a request from its params and splits the response into products and analytics. It
 * maps each card with toProductCardModel and copies the analytics name, requestId and version into
 * a DataLakeModel. The two per-product methods share toProductRecommendations, which turns an
 * empty list into null. submitOrder instead runs its body inside runApiCall.
 */
package app.recommendations

import app.checkout7.DataLakeModel
import app.data.CartRepository
import app.productmapper.toProductCardModel
import app.recommendations.data.RecommendationsApi
import app.recommendations2.DontForgetProductsParams
import app.recommendations2.ProductRecommendationParams
import app.util.result.runApiCall
import converter.convert
import nl.ah.appie.dto.recommendations.Analytics
import nl.ah.appie.dto.recommendations.CrossSellsRequestV2
import nl.ah.appie.dto.recommendations.DontForgetLaneRequest
import nl.ah.appie.dto.recommendations.ProductCard
import product.model.DontForgetProductsList
import product.model.RecommendedProductList

class DefaultProductRecommendationsRepository(
    private val recommendationsApi: RecommendationsApi,
) : CartRepository {

    /**
     * Requests cross-sells for params.webShopId. Because of the safe call, basketItems is null
     * when params.items is null, and converted items otherwise.
     */
    override suspend fun loadSession(params: ProductRecommendationParams): RecommendedProductList? {
        val request = CrossSellsRequestV2(
            productId = params.webShopId,
            limit = params.size,
            basketItems = params.items?.convert(),
        )

        val (products, analytics) = recommendationsApi.fetchCrossSells(
            request = request,
            requestHeaders = params.requestHeaders.orEmpty(),
        )

        return products.toProductRecommendations(
            analytics = analytics,
            parentProductId = params.webShopId,
            recommendationType = RecommendedProductList.RecommendationType.CROSS_SELL,
        )
    }

    /**
     * Follows the same flow as loadSession but asks for alternatives, and sends no basket items.
     */
    override suspend fun refreshSession(params: ProductRecommendationParams): RecommendedProductList? {
        val (alternatives, analytics) = recommendationsApi.fetchProductAlternatives(
            webshopId = params.webShopId,
            size = params.size,
            requestHeaders = params.requestHeaders.orEmpty(),
        )

        return alternatives.toProductRecommendations(
            analytics = analytics,
            parentProductId = params.webShopId,
            recommendationType = RecommendedProductList.RecommendationType.ALTERNATIVE,
        )
    }

    /**
     * return@runApiCall leaves only the lambda, so runApiCall receives the list. Unlike the other
     * two methods, an empty product list still yields a DontForgetProductsList rather than null.
     */
    override suspend fun submitOrder(params: DontForgetProductsParams) = runApiCall {
        val request = DontForgetLaneRequest(
            positiveCmOnly = true,
            limit = params.limit,
            offset = params.offset,
            basketItems = params.ignoreProducts.convert(),
        )
        val (products, analytics) = recommendationsApi.fetchDontForgetLane(
            dontForgetLaneRequest = request,
        )
        return@runApiCall DontForgetProductsList(
            products = products.map { toProductCardModel(it) },
            dataLake = DataLakeModel(
                name = analytics.name,
                requestId = analytics.requestId,
                version = analytics.version,
            ),
        )
    }

    /**
     * Shared by loadSession and refreshSession. For example, zero cards from fetchCrossSells make
     * loadSession return null instead of an empty list.
     */
    private fun List<ProductCard>.toProductRecommendations(
        analytics: Analytics,
        parentProductId: Long,
        recommendationType: RecommendedProductList.RecommendationType,
    ): RecommendedProductList? {
        if (isEmpty()) return null

        return RecommendedProductList(
            parentProductId = parentProductId.toString(),
            products = this.map { toProductCardModel(it) },
            dataLake = DataLakeModel(analytics.name, analytics.requestId, analytics.version),
            type = recommendationType,
        )
    }
}
