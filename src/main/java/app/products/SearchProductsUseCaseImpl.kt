/*
 * Runs one product search through the repository and reshapes the result before emitting it. Each
 * requested ranking variant is turned into request parameters by its matching strategy. A
 * successful result then passes through four steps in order: intolerance labels are rewritten,
 * taxonomy nodes missing from the taxonomy filter are appended to it, boolean filter groups move
 * to the end, and the first product with hints gets one extra hint.
 */
package app.products

import app.checkout7.Product2
import app.helpers.formatMultiMap
import app.ranking.RankingStrategy
import app.search2.FilterGroup
import app.search2.ProductSearchResultModel
import app.search2.SearchFilter
import app.products.domain.ProductRepository
import kotlinx.coroutines.flow.flow

class SearchProductsUseCaseImpl(
    val productRepository: ProductRepository,
    val headerProviders: Set<@JvmSuppressWildcards RankingStrategy>
) : SearchProductsUseCase {

    /**
     * The flow is cold, so each collection calls the repository again and emits exactly once.
     */
    override operator fun invoke(request: SearchProductsUseCase.Request) = flow {
        // Each variant takes the first strategy whose ranking type matches it, and variants with
        // no strategy are dropped. The resulting pairs become a map, where a repeated key keeps
        // its last value. An empty filter map is sent as null.
        val result = productRepository.searchProducts(
            request.query,
            request.filterOptions.formatMultiMap().takeIf { it.isNotEmpty() },
            request.sortOn,
            request.size,
            request.page,
            request.taxonomyId,
            request.adType,
            request.sponsoredProductsCount,
            request.headers
                .mapNotNull { header -> headerProviders.find { it.getRankingType() == header }?.getRankingParams() }
                .toMap()
        ).map {
            // Either.map runs only on a successful result, so an ApiError passes through every
            // step untouched.
            it.withIntoleranceLabels()
        }.map { result ->
            val existingTaxonomyNodes =
                result.filters.find { it.id == "taxonomy" }?.filters?.map { it.rawValue }
                    ?: emptyList()

            result.copy(
                filters = result.filters.map { filter ->
                    if (filter.id == "taxonomy") {
                        // Nodes whose id already appears as a raw value are skipped, so no node is
                        // listed twice. If there is no "taxonomy" group, the nodes are not added
                        // anywhere.
                        filter.withFilters(
                            ArrayList(filter.filters
                                .plus(
                                    result.taxonomyNodes
                                        .filter { it.id.toString() !in existingTaxonomyNodes }
                                        .map {
                                            SearchFilter(
                                                "taxonomy",
                                                it.id.toString(),
                                                label = it.name,
                                                0
                                            )
                                        }
                                ))
                        )
                    } else {
                        filter
                    }
                }
            )
        }.map { result ->
            result.copy(
                filters = result.filters.toMutableList().apply {
                    // Boolean filter groups are moved to the end, ordered by diet type
                    val existingFilters =
                        filterIsInstance<FilterGroup.BooleanFilterGroup>().sortedWith(
                            FilterItemComparator()
                        )
                    // Removing and then re-adding keeps the other groups in their original order
                    // ahead of the boolean ones, and the stable sort keeps ties in place.
                    removeAll { it is FilterGroup.BooleanFilterGroup }
                    addAll(existingFilters)
                }
            )
        }.map { result ->
            val indexOfFirstNonEmptyHint = result.products.indexOfFirst { !it.hints.isNullOrEmpty() }

            // For example, if only products 2 and 5 have hints, "hint" is appended to product 2
            // alone. If no product has hints, the index is -1 and nothing changes.
            fun modifyHints(product: Product2, index: Int): Product2 {
                return if (index == indexOfFirstNonEmptyHint) {
                    product.copy(hints = (product.hints ?: emptyList()) + "hint")
                } else {
                    product
                }
            }
            val modifiedProducts = result.products.mapIndexed { index, product ->
                modifyHints(product, index)
            }
            result.copy(products = modifiedProducts)
        }

        emit(result)
    }
}
