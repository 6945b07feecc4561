/*
 * Loads one page of previously bought products and emits it as an ApiResult. The request gets a
 * forced previously-bought filter and ranking headers. On success, intolerance labels are added,
 * that filter is removed from the returned filters, and hidden products are dropped. A failure is
 * emitted unchanged.
 */
package app.pbo.domain

import app.helpers.formatMultiMap
import app.mapping3.formatWebShopItemId
import app.products.withIntoleranceLabels
import app.search2.FilterType
import app.search2.ProductSearchResultModel
import kotlinx.coroutines.flow.FlowCollector
import result.ApiResult

internal class GetPreviouslyBoughtProductsInvoke(
    private val dependencies: PboDependencies,
    private val params: Map<String, List<String>>,
    private val storeId: String,
    private val offset: Int?,
    private val limit: Int?,
    private val sortingTypes: List<SortingType>,
) {
    suspend fun invoke(scope: FlowCollector<ApiResult<ProductSearchResultModel>>) {
        // Map plus replaces any caller value under this key, so the filter is always exactly
        // "previously_bought".
        val params = params + mapOf(FilterType.PREVIOUSLY_BOUGHT.id to listOf("previously_bought"))
        // Ranking headers for every requested sorting type that has a matching provider
        val headers = sortingTypes
            .mapNotNull { sortingType ->
                dependencies.headerProviders
                    .firstOrNull { it.rankingType == dependencies.headerSortingStrategies[sortingType] }
                    ?.rankingParams
            }
            .toMap()
        // For example, with sortingTypes [CM_SORTING], the first provider whose rankingType is
        // CM_SORTING supplies its rankingParams pair. A type with no matching provider adds
        // nothing, and a repeated header key keeps the last pair.
        val result = dependencies.repository.getPreviouslyBoughtProducts(
            formatMultiMap(params),
            storeId,
            offset,
            limit,
            headers,
        )
        val mappedResult = when (result) {
            is ApiResult.Success -> ApiResult.Success(
                with(result.data.withIntoleranceLabels()) {
                    // Hidden ids are compared with each product's formatted webShopItemId, and
                    // blank ids are ignored. A null hidden-id value leaves the products as
                    // returned.
                    copy(
                        filters = filters.filter { it.id != FilterType.PREVIOUSLY_BOUGHT.id },
                    ).let { item ->
                        // Drop the products the user has hidden
                        dependencies.repository.hiddenProductIds.value?.let { hiddenIds ->
                            item.copy(
                                products = item.products.filter { !hiddenIds.filter { it.isNotBlank() }.contains(it.webShopItemId.formatWebShopItemId()) },
                            )
                        } ?: item
                    }
                },
            )
            is ApiResult.Failure -> result
        }
        scope.emit(mappedResult)
    }
}
