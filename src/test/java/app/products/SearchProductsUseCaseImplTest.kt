/*
 * Runs SearchProductsUseCaseImpl against a fake repository that records the filter string and
 * headers it receives and returns either one fixed page or a set error, taking the first value the
 * use case's flow emits. The page is shaped to exercise the post-processing: a boolean group
 * listed before the taxonomy group, a taxonomy group missing one of two taxonomy nodes, and two of
 * three products carrying hints. Just one ranking strategy is registered, so the request test
 * shows which requested variants turn into headers.
 */
package app.products

import app.checkout7.Product2
import app.products.domain.ProductRepository
import app.ranking.RankingStrategy
import app.search2.FilterGroup
import app.search2.GoogleAdsConfig
import app.search2.PageMetaDataModel
import app.search2.ProductSearchResultModel
import app.search2.SearchFilter
import app.search2.Suggestion
import app.search2.TaxonomyFilterModel
import app.util.result.ApiError
import arrow.core.Either
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import search.remote.SearchVariant

/** The product search use case: request shaping and the rules applied to a search page. */
class SearchProductsUseCaseImplTest {

    /**
     * Holds only node 1, so node 2 from taxonomyNodes is the one the use case has to add.
     */
    private val taxonomy = FilterGroup.DefaultFilterGroup(
        "taxonomy", "Categorie", listOf(SearchFilter("taxonomy", "1", "Fruit", 3)), true,
    )
    /**
     * Listed first in the page but expected last in the result.
     */
    private val vegan = FilterGroup.BooleanFilterGroup("vegan", "Vegan", emptyList(), false)
    private val page = ProductSearchResultModel(
        filters = listOf(vegan, taxonomy),
        googleAds = GoogleAdsConfig("", ""),
        links = emptyList(),
        pageMetaData = PageMetaDataModel(),
        products = listOf(
            Product2(webshopId = 1),
            Product2(webshopId = 2, hints = listOf("a")),
            Product2(webshopId = 3, hints = listOf("b")),
        ),
        richContentProductModel = emptyList(),
        sponsoredProductsModel = emptyList(),
        taxonomyNodes = listOf(TaxonomyFilterModel(1, "Fruit", emptyList()), TaxonomyFilterModel(2, "Groente", emptyList())),
    )
    private val repository = FakeRepository(page)
    /**
     * The only strategy, for RERANKING; its parameter pair is what the header map should contain.
     */
    private val reranking = object : RankingStrategy {
        override fun getRankingType() = SearchVariant.RERANKING
        override fun getRankingParams() = "apply_reranking" to "true"
    }
    /**
     * The strategy set holds only reranking, so DEBOOST requested below has none.
     */
    private val useCase = SearchProductsUseCaseImpl(repository, setOf(reranking))

    /**
     * Blocks on the first emission of the use case's flow; every request asks for appel with size
     * 30 and the two variants.
     */
    private fun search(filters: Map<String, List<String>>) = runBlocking {
        useCase(
            SearchProductsUseCase.Request(
                query = "appel",
                filterOptions = filters,
                size = 30,
                headers = listOf(SearchVariant.RERANKING, SearchVariant.DEBOOST),
            )
        ).first()
    }

    @Test
    fun searchPageGetsTaxonomyNodesBooleanGroupsLastAndOneHint() {
        // The cast fails the test if the search returns Left.
        val result = (search(emptyMap()) as Either.Right).value

        // Boolean groups go after the others; taxonomy nodes missing from the taxonomy filter are added with count 0.
        assertEquals(listOf("taxonomy", "vegan"), result.filters.map { it.id })
        assertEquals(
            listOf(SearchFilter("taxonomy", "1", "Fruit", 3), SearchFilter("taxonomy", "2", "Groente", 0)),
            result.filters.first().filters,
        )
        // Only the first product that has hints gets the extra "hint".
        assertEquals(listOf(null, listOf("a", "hint"), listOf("b")), result.products.map { it.hints })
    }

    @Test
    fun requestSendsFormattedFiltersAndOnlyTheRankingHeadersThatHaveAStrategy() {
        search(mapOf("brand" to listOf("AH", "Jumbo"), "bonus" to listOf("true")))
        // Groups are joined with a bar and a group's values with commas, in the map's insertion
        // order: brand first, then bonus.
        assertEquals("brand=AH,Jumbo|bonus=true", repository.filterOptions)
        // DEBOOST was requested as well but has no strategy, so only the reranking pair is sent.
        assertEquals(mapOf("apply_reranking" to "true"), repository.headers)

        search(emptyMap())
        // No filters are sent as no filter options at all.
        assertEquals(null, repository.filterOptions)
    }

    @Test
    fun failedSearchIsPassedOn() {
        // Set before the search, so the fake answers Left instead of the page.
        repository.error = ApiError.UnknownError
        // The error comes back unchanged as the flow's first value.
        assertEquals(Either.Left(ApiError.UnknownError), search(emptyMap()))
    }

    /**
     * Keeps only the last call's filter string and headers, overwriting them on each search.
     */
    private class FakeRepository(val page: ProductSearchResultModel) : ProductRepository {
        /**
         * Starts as unset rather than null, so a null seen after a search was really passed in.
         */
        var filterOptions: String? = "unset"
        var headers: Map<String, String>? = null
        var error: ApiError? = null

        override suspend fun searchProducts(
            query: String?, filterOptions: String?, sortOn: String?, size: Int?, page: Int?, taxonomyId: Long?,
            adType: String?, resultCount: Int?, headerMap: Map<String, String>,
        ): Either<ApiError, ProductSearchResultModel> {
            this.filterOptions = filterOptions
            headers = headerMap
            // A set error takes precedence over the page.
            return error?.let { Either.Left(it) } ?: Either.Right(this.page)
        }

        /**
         * The remaining methods record nothing: they return null, empty lists or the fixed page.
         */
        override suspend fun getProductByBarCode(barcode: String): Product2? = null
        override suspend fun getSuggestions(query: String, amount: Int, headerMap: Map<String, String>) = emptyList<Suggestion>()
        override suspend fun searchProductsWithFilters(
            query: String, facets: Map<String, List<String>>?, sortType: String?, size: Int?, page: Int?,
            intent: String?, orderId: Int?, searchHeaders: Map<String, String>,
        ): Either<ApiError, ProductSearchResultModel> = Either.Right(this.page)
        override suspend fun getProductsById(ids: List<Long>, sortOn: String?) = emptyList<Product2>()
    }
}
