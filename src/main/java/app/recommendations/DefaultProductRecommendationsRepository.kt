package app.recommendations

import app.checkout7.DataLakeModel
import app.data.CartRepository
import app.productmapper.toProductCardModel
import app.recommendations.data.RecommendationsApi
import app.recommendations2.DontForgetProductsParams
import app.recommendations2.ProductRecommendationParams
import app.util.result.ResultRunner
import converter.convert
import nl.ah.appie.dto.recommendations.Analytics
import nl.ah.appie.dto.recommendations.CrossSellsRequestV2
import nl.ah.appie.dto.recommendations.DontForgetLaneRequest
import nl.ah.appie.dto.recommendations.ProductCard
import product.model.DontForgetProductsList
import product.model.RecommendedProductList

/**
 * Maps recommendation responses into product list models; the CartRepository method names don't
 * describe the calls behind them.
 */
class DefaultProductRecommendationsRepository(
    private val recommendationsApi: RecommendationsApi,
) : CartRepository {

    /**
     * Fetches cross-sells for the given items; returns null when the service sends no products.
     */
    override suspend fun loadSession(params: ProductRecommendationParams): RecommendedProductList? {
        val request = CrossSellsRequestV2(
            webShopIdentifier = params.webShopId,
            size = params.size,
            products = params.items.convert(),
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
     * Fetches alternatives for the single product params.webShopId; null when none come back.
     */
    override suspend fun refreshSession(params: ProductRecommendationParams): RecommendedProductList? {
        val (alternatives, analytics) = recommendationsApi.fetchProductAlternatives(
            webShopIdentifier = params.webShopId,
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
     * Errors thrown by the fetch or the mapping are caught by ResultRunner.run, not passed to the
     * caller.
     */
    override suspend fun submitOrder(params: DontForgetProductsParams) = ResultRunner.run {
        val request = DontForgetLaneRequest(
            includeFreeSamples = true,
            size = params.limit,
            start = params.offset,
            ignoredSkus = params.ignoreProducts.convert(),
        )
        val (products, analytics) = recommendationsApi.fetchDontForgetLane(
            request = request,
        )
        // Unlike the other loaders, an empty product list still yields a list object rather than
        // null.
        return@run DontForgetProductsList(
            products = products.map { it.toProductCardModel() },
            analyticsId = DataLakeModel(
                name = analytics.name,
                requestId = analytics.requestId,
                version = analytics.version,
            ),
        )
    }

    private fun List<ProductCard>.toProductRecommendations(
        analytics: Analytics,
        parentProductId: Long,
        recommendationType: RecommendedProductList.RecommendationType,
    ): RecommendedProductList? {
        // An empty lane yields null rather than an empty list, so callers can skip showing the
        // section.
        if (isEmpty()) return null

        return RecommendedProductList(
            parentId = parentProductId.toString(),
            recommendations = this.map { it.toProductCardModel() },
            analytics = analytics.toDataLakeEvent(),
            type = recommendationType,
        )
    }
}
