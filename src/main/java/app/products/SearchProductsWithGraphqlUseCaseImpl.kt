/*
 * Runs a product search through the repository and reshapes the result before emitting it as the
 * flow's single value. Nothing runs until the flow is collected. The requested ranking types are
 * matched against the injected ranking strategies to build extra parameters for the search. Each
 * mapped result then gets region-specific ad unit paths and an extra hint on one product. Its
 * boolean filter groups are moved to the end in diet-type order, and the remaining filters are
 * trimmed according to the experiment variation assigned.
 */
package app.products

import app.campaign2.IsVariationGroupAssignedUseCase
import app.products.domain.ProductRepository
import app.experiment.variation.ExperimentRegistry
import app.ranking.RankingStrategy
import app.search2.FilterGroup
import app.search2.GoogleAdsConfig
import app.search2.ProductSearchResultModel
import kotlinx.coroutines.flow.flow
import region.IsDutchRegionUseCase

internal class SearchProductsWithGraphqlUseCaseImpl(
    headerProviders: Set<@JvmSuppressWildcards RankingStrategy>,
    private val isDutchRegionUseCase: IsDutchRegionUseCase,
    private val isVariationGroupAssignedUseCase: IsVariationGroupAssignedUseCase,
    private val productRepository: ProductRepository,
) : SearchProductsUseCase {

    private val headerProviders: Set<RankingStrategy> = headerProviders

    override operator fun invoke(request: SearchProductsUseCase.Request) = flow {

        // A missing query is sent as an empty string, so the repository never receives null.
        val query = request.query ?: ""

        // Requested ranking types with no matching strategy are dropped. If several strategies
        // report the same type, the first one in set iteration order is used.
        val rankingHeaders = request.headers.mapNotNull { rankingParam ->
            val headerProvider = headerProviders.find { headerProvider ->
                headerProvider.getRankingType() == rankingParam
            } ?: return@mapNotNull null

            // Each returned pair becomes a map entry; if two pairs share a key, toMap keeps the
            // later one.
            headerProvider.getRankingParams()
        }.toMap()

        emit(
            productRepository.searchProductsWithFilters(
                query,
                request.filterOptions,
                request.sortOn,
                request.size,
                request.page,
                request.intent,
                request.orderId,
                rankingHeaders
            ).map { searchResultModel ->
                val region = if (isDutchRegionUseCase.isDutchRegion()) "nl" else "be"

                // The region is checked for each mapped result: a Dutch region yields
                // "/NETWORK_CODE/shop.nl_app/zoeken/1/AD_UNIT_ID" and any other region yields the
                // same path with "be".
                val googleAds = searchResultModel.copy(
                    googleAds = GoogleAdsConfig(
                        adUnitMainPath = "/NETWORK_CODE/shop.$region" + "_app/zoeken/1/AD_UNIT_ID",
                        adUnitSecondaryPath = "/NETWORK_CODE/shop.$region" + "_app/zoeken/2/AD_UNIT_ID"
                    )
                )

                // The first product that already has hints gets an extra "hint" entry
                val hintIndex = googleAds.products.indexOfFirst { !it.hints.isNullOrEmpty() }

                // When no product has hints, hintIndex is -1 and no product changes. Otherwise
                // only that one index is decorated.
                val decorated = googleAds.products.mapIndexed { index, model ->
                    if (hintIndex == index) {
                        // For example, hints ["a"] become ["a", "hint"].
                        model.copy(hints = model.hints.orEmpty() + "hint")
                    } else {
                        model
                    }
                }

                val productSearchResultModel = googleAds.copy(products = decorated)

                val updatedFilterGroups = productSearchResultModel.filters.toMutableList()

                // Boolean filter groups are moved to the end, ordered by diet type
                val booleanGroups = updatedFilterGroups.filterIsInstance<FilterGroup.BooleanFilterGroup>()
                    .sortedWith(ElementTypeComparator())

                // Non-boolean groups keep their relative order: [A, B1, C, B2] becomes [A, C]
                // followed by B1 and B2 in diet-type order. sortedWith is stable, so groups with
                // equal diet types stay in their original order.
                updatedFilterGroups.removeAll { it is FilterGroup.BooleanFilterGroup }
                updatedFilterGroups.addAll(booleanGroups)

                val withoutPrionAuthId = productSearchResultModel.copy(
                    filters = updatedFilterGroups
                )

                // In variant two, only boolean groups and the listed ids survive. Every other
                // assignment keeps all groups except "price.price".
                val variatedFilterGroups: ProductSearchResultModel =
                    if (isVariationGroupAssignedUseCase(ExperimentRegistry.ProductSearchGraphql.variantTwo)) {
                        val allowedProductFilterIds = setOf(
                            "product.properties.allergie",
                            "product.brand.name",
                            "product.properties.dieet",
                            "taxonomy",
                            "product.properties.nutri-score",
                        )
                        // Boolean groups skip the id check, so none of them are removed here.
                        withoutPrionAuthId.copy(
                            filters = withoutPrionAuthId.filters.filter { filterGroup ->
                                filterGroup is FilterGroup.BooleanFilterGroup || (filterGroup.id in allowedProductFilterIds)
                            }
                        )
                    } else {
                        withoutPrionAuthId.copy(
                            filters = withoutPrionAuthId.filters.filterNot { filterGroup ->
                                filterGroup.id == "price.price"
                            }
                        )
                    }

                variatedFilterGroups
            }
        )
    }

}
