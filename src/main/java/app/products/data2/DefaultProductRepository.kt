/*
 * Serves product lookups, searches and suggestions, using the REST ProductSearchApi for most calls
 * and the GraphQL client for filtered search. REST results become domain models through the
 * mapping extensions. searchProducts wraps failures in an Either via safeApiCall, while barcode,
 * suggestion and id lookups let exceptions propagate. searchProductsWithFilters builds a nested
 * SearchProductsInput from plain strings and maps, with defaults for unknown values, and runs it
 * through a paging source on the GraphQL client.
 */
package app.products.data2

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.http.HttpHeader
import app.checkout7.Product2
import arrow.core.Either
import app.model4.PageInput
import app.model4.SearchFacetInput
import app.model4.SearchInput
import app.model4.SearchIntentInput
import app.model4.SearchIntentType
import app.model4.SearchProductsInput
import app.model4.SearchProductsSortType
import app.model4.SearchValuesSelectedFacetInput
import app.product.mapping.mapProductCard
import app.product.mapping.mapSearchResponse
import app.products.domain.ProductRepository
import app.search2.ProductSearchResultModel
import app.search2.Suggestion
import app.search9.SearchProductsExperimentalQuery
import app.util.result.ApiError
import app.util.result.safeApiCall
import graphql.GraphQLClient

internal class DefaultProductRepository(
    private val searchApi: ProductSearchApi,
    private val graphQLClient: GraphQLClient,
) : ProductRepository {

    /**
     * Exceptions from the barcode lookup are not wrapped in an Either and reach the caller
     * unchanged.
     */
    override suspend fun getProductByBarCode(barcode: String): Product2? {
        return searchApi
            .getProductByBarcode(barcode)
            .mapProductCard()
    }

    /**
     * resultCount is never sent to the server; it only reaches mapSearchResponse.
     */
    override suspend fun searchProducts(
        query: String?,
        filterOptions: String?,
        sortOn: String?,
        size: Int?,
        page: Int?,
        taxonomyId: Long?,
        adType: String?,
        resultCount: Int?,
        headerMap: Map<String, String>,
    ): Either<ApiError, ProductSearchResultModel> {
        // Failures come back as an ApiError in the Either instead of being thrown.
        return safeApiCall {
            // Arguments are forwarded unchanged, and Retrofit leaves null query arguments out of
            // the URL.
            searchApi.searchProducts(
                query = query,
                filterOptions = filterOptions,
                sortOn = sortOn,
                size = size,
                page = page,
                taxonomyId = taxonomyId,
                adType = adType,
                headerMap = headerMap,
            ).mapSearchResponse(resultCount)
        }
    }

    override suspend fun getSuggestions(
        query: String,
        amount: Int,
        headerMap: Map<String, String>,
    ): List<Suggestion> {
        // Each suggestion string becomes a Suggestion tagged with the typed query, in the order
        // received; without safeApiCall, failures are thrown.
        return searchApi
            .getSuggestions(query, amount, headerMap)
            .suggestions.map { suggestion ->
                Suggestion(
                    title = suggestion,
                    originalQuery = query,
                )
            }
    }

    override suspend fun searchProductsWithFilters(
        query: String,
        facets: Map<String, List<String>>?,
        sortType: String?,
        size: Int?,
        page: Int?,
        intent: String?,
        orderId: Int?,
        searchHeaders: Map<String, String>,
    ): Either<ApiError, ProductSearchResultModel> {

        // Null or unrecognised values fall back to RELEVANCE, and the sort is always sent as
        // Present, e.g. "PRICEHIGHLOW" maps to PRICE_HIGH_LOW.
        val sortType = when (sortType) {
            "NUTRISCORE" -> SearchProductsSortType.NUTRI_SCORE_A_E
            "PRICEHIGHLOW" -> SearchProductsSortType.PRICE_HIGH_LOW
            "PRICELOWHIGH" -> SearchProductsSortType.PRICE_LOW_HIGH
            else -> SearchProductsSortType.RELEVANCE
        }.let { Optional.Present(it) }

        // Each facet entry becomes one SearchFacetInput; the key "taxonomy" is sent under the
        // label "taxonomy.nodes" and every other key is sent as is.
        val facetInputs: List<SearchFacetInput>? = facets?.map { (key, value) ->
            val label = when (key) {
                "taxonomy" -> "taxonomy.nodes"
                else -> key
            }

            val booleanValues = when (key) {
                "previously-bought", "bonus" -> false
                else -> true
            }
            SearchFacetInput(
                label = label,
                values = value.map {
                    // For "previously-bought" and "bonus" each selected value is replaced by true,
                    // so {"bonus": ["x"]} sends [true]; other keys keep their strings, so
                    // {"taxonomy": ["12"]} sends label "taxonomy.nodes" with ["12"].
                    when (booleanValues) {
                        false -> true
                        true -> it
                    }
                }.let(::SearchValuesSelectedFacetInput).let { Optional.Present(it) },
            )
        }

        // A null facets map leaves the field Absent, while an empty map sends an empty list.
        val facets = facetInputs?.let { Optional.Present(it) } ?: Optional.Absent

        // A null size requests 30 items, but a null page number is left out.
        val pageSizeInput = size?.let { Optional.Present(it) } ?: Optional.Present(30)

        val pageNum = page?.let { Optional.Present(it) } ?: Optional.Absent

        val pageInput = PageInput(
            size = pageSizeInput,
            number = pageNum,
        )

        // Null and any value other than "STORE" search as ONLINE.
        val intentType = when (intent) {
            "STORE" -> SearchIntentType.STORE
            "ONLINE" -> SearchIntentType.ONLINE
            else -> SearchIntentType.ONLINE
        }

        val orderId = orderId?.let { Optional.Present(it) } ?: Optional.Absent

        val intentInput = SearchIntentInput(
            intent = intentType,
            orderId = orderId,
        )

        val searchInput = SearchInput(
            facets = facets,
            intent = Optional.Present(intentInput),
            page = Optional.Present(pageInput),
        )

        val searchProductsInput = SearchProductsInput(
            query = query,
            sortType = sortType,
            searchInput = Optional.Present(searchInput),
        )

        val searchProductsQuery = SearchProductsExperimentalQuery(searchProductsInput)

        // The mapper receives the raw page and size, so a null size reaches it as null even though
        // 30 is requested.
        val productPageMapper = ProductPageMapper(page = page, pageSize = size, query = intent)

        // Each header map entry becomes an Apollo HttpHeader for the GraphQL request.
        val httpHeaders = searchHeaders.map { (key, value) -> HttpHeader(key, value) }

        val pagingSource = ProductPagingSource(key = searchProductsQuery, productPageMapper, false, httpHeaders)

        return graphQLClient.eitherOperationCall(pagingSource)
    }

    override suspend fun getProductsById(
        ids: List<Long>,
        sortOn: String?,
    ): List<Product2> {
        // Cards are mapped in the order the server returns them; failures propagate as exceptions.
        return searchApi
            .getProducts(ids, sortOn)
            .map { it.mapProductCard() }
    }
}
