/*
 * Drives ProductSearchViewModel, built through the app's generated dependency graph, against an
 * in-memory product repository that records every search it receives. Each test starts the view
 * model from saved-state arguments and waits on its UI state, either with awaitUntil or by idling
 * the main looper. It then checks which queries and filter options reached the repository and what
 * the state shows: product cards, recent searches, quick-filter selection, the result summary or
 * an error.
 */
package app.productsearch3

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.checkout7.Product2
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.di2.createProductSearchViewModel
import app.model.basket.ProductButton
import app.model.basket.ResponsiveProductCardViewData
import app.paging.PagingResult
import app.products.domain.ProductRepository
import app.productsearch4.SearchViewData
import app.search2.FilterGroup
import app.search2.GoogleAdsConfig
import app.search2.SearchFilter
import filter.QuickFilterViewData
import app.search2.PageMetaDataModel
import app.search2.ProductSearchResultModel
import app.search2.SearchOrigin
import app.search2.Suggestion
import app.ui.hilt2.awaitUntil
import app.util.result.ApiError
import arrow.core.Either
import dagger.hilt.internal.GeneratedComponentManager
import filter.RecentSearchTerms
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A search API that finds [products] for any query (or fails with [error]); it keeps the queries asked. */
internal class FakeProductRepository(
    products: List<Product2>,
    private val error: ApiError? = null,
    filters: List<FilterGroup> = emptyList(),
) : ProductRepository {
    /**
     * Each searchProducts call appends its query here, null included, so tests can see both how
     * often and with what the view model searched.
     */
    val queries = mutableListOf<String?>()
    /**
     * Filter options of each searchProducts call, in call order, kept alongside the queries.
     */
    val filterOptions = mutableListOf<String?>()
    /**
     * The one result every successful search returns: the given filters and products, page 0 of 1,
     * with totalElements equal to the product count, for example 2 for two apples.
     */
    private val found = ProductSearchResultModel(filters, GoogleAdsConfig("", ""), emptyList(),
        PageMetaDataModel(number = 0, totalElements = products.size.toLong(), totalPages = 1), products,
        emptyList(), emptyList(), emptyList())

    override suspend fun searchProducts(query: String?, filterOptions: String?, sortOn: String?, size: Int?, page: Int?,
        taxonomyId: Long?, adType: String?, resultCount: Int?, headerMap: Map<String, String>,
    ): Either<ApiError, ProductSearchResultModel> {
        queries += query
        this.filterOptions += filterOptions
        // A configured error wins: when error is set, every search fails with it and found is
        // never returned.
        return error?.let { Either.Left(it) } ?: Either.Right(found)
    }
    override suspend fun getProductByBarCode(barcode: String): Product2? = null
    override suspend fun getSuggestions(query: String, amount: Int, headerMap: Map<String, String>) = emptyList<Suggestion>()
    /**
     * Unlike searchProducts, this path records nothing, so queries and filterOptions reflect only
     * searchProducts calls.
     */
    override suspend fun searchProductsWithFilters(query: String, facets: Map<String, List<String>>?, sortType: String?,
        size: Int?, page: Int?, intent: String?, orderId: Int?, searchHeaders: Map<String, String>,
    ): Either<ApiError, ProductSearchResultModel> = Either.Right(found)
    override suspend fun getProductsById(ids: List<Long>, sortOn: String?) = emptyList<Product2>()
}

/** The view model as ViewModelComponent makes it, over [repository] instead of the backend. */
internal fun productSearchViewModel(handle: SavedStateHandle, repository: ProductRepository): ProductSearchViewModel {
    val application = ApplicationProvider.getApplicationContext<Application>()
    // The test application must be a Hilt GeneratedComponentManager whose component is
    // AppComponent; otherwise one of the casts throws ClassCastException.
    val component = (application as GeneratedComponentManager<*>).generatedComponent() as AppComponent
    return ViewModelComponent(component, handle).createProductSearchViewModel(repository)
}

/** The product search's rules: a given query is searched at once, no query shows the recent searches, a query cleared while typing searches nothing, a tapped quick filter goes with the next search, a typed query's results come with their summary, a vague term's cards show its label, a failed search shows its error. */
@RunWith(RobolectricTestRunner::class)
class ProductSearchViewModelTest {

    private fun viewModel(query: String?, repository: FakeProductRepository): ProductSearchViewModel {
        // searchOrigin is always set, as Discover, while searchQuery is put in only for a non-null
        // query, so null leaves the key absent rather than mapped to null.
        val arguments = mutableMapOf<String, Any?>("searchOrigin" to SearchOrigin.Discover)
        query?.let { arguments["searchQuery"] = it }
        return productSearchViewModel(SavedStateHandle(arguments), repository)
    }

    @Test
    fun theOpenersQueryIsSearchedAndItsProductsShownAsCards() {
        val repository = FakeProductRepository(listOf(Product2(webshopId = 1, title = "Elstar"), Product2(webshopId = 2, title = "Jonagold")))
        val viewModel = viewModel("appel", repository)
        // Waits for the Idle data state before reading dataOrNull, which the next line requires to
        // be non-null.
        awaitUntil { viewModel.uiState.value.filterState is PagingResult.DataState.Idle<*, *> }
        val cards = viewModel.uiState.value.filterState.dataOrNull!!.data.filterIsInstance<ResponsiveProductCardViewData>()
        assertEquals(listOf(1L, 2L), cards.map { it.smallProductCardViewData.originalProduct.webshopId })
        // The cards are searched again when the shopping list or the member changes, always for the same query.
        assertEquals(setOf<String?>("appel"), repository.queries.toSet())
        // selectedCount is expected to equal the number of products found, 2 here.
        assertEquals(2, viewModel.uiState.value.selectedCount)
    }

    @Test
    fun noQueryShowsTheRecentSearchesAndATermIsSearched() {
        val history = search.SearchHistoryAdder(app.search.recent.RecentSearchRepository(kotlinx.serialization.json.Json,
            app.preferences2.AppPreferences(ApplicationProvider.getApplicationContext())))
        history.addQuery("kaas", app.search.recent.RecentSearchKey.PRODUCTS)
        val repository = FakeProductRepository(listOf(Product2(webshopId = 3, title = "Gouda")))
        val viewModel = viewModel(null, repository)
        // The recent terms are read right away without waiting, and come as a header section
        // followed by the stored term.
        val terms = viewModel.uiState.value.recentSearchTerms
        assertEquals(listOf(RecentSearchTerms.RecentSearchTermHeaderSection, RecentSearchTerms.RecentSearchTerm("kaas")), terms)
        // With no query argument, opening the screen must not search at all.
        assertTrue(repository.queries.isEmpty())
        // Tapping the stored term, at position 1 after the header, starts a search for it.
        viewModel.onSearchTermClicked(RecentSearchTerms.RecentSearchTerm("kaas"), 1)
        awaitUntil { repository.queries.isNotEmpty() }
        assertEquals(setOf<String?>("kaas"), repository.queries.toSet())
    }

    @Test
    fun aQueryClearedWhileTypingSearchesNothing() {
        val repository = FakeProductRepository(listOf(Product2(webshopId = 3, title = "Gouda")))
        val viewModel = viewModel(null, repository)
        viewModel.submitSearch("g", false)
        // Clearing the query to an empty string within the debounce window should cancel the
        // pending search for "g".
        viewModel.submitSearch("", false)
        // Longer than the typing debounce (500 ms).
        repeat(50) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertTrue(repository.queries.isEmpty())
    }

    @Test
    fun aTappedQuickFilterGoesWithTheNextSearch() {
        val bonus = FilterGroup.BooleanFilterGroup("bonus", "Bonus", listOf(SearchFilter("bonus", "true", "Bonus", 5)), false)
        val repository = FakeProductRepository(listOf(Product2(webshopId = 1, title = "Elstar")), filters = listOf(bonus))
        val viewModel = viewModel("appel", repository)
        awaitUntil { viewModel.uiState.value.filters.isNotEmpty() }
        val chip = viewModel.uiState.value.visibleFilters.filterIsInstance<QuickFilterViewData>().single()
        // The opening search for "appel" is sent with no filter options, before any chip is
        // tapped.
        assertEquals(null, repository.filterOptions.first())
        // The chip is the quick filter built from the bonus group; the click passes its first
        // filter's raw value and the chip id.
        viewModel.onFilterClicked(chip.firstFilter.rawValue, chip.id)
        // A later search is expected to carry the selection as "bonus=true"; last() looks only at
        // the newest call.
        awaitUntil { repository.filterOptions.last() == "bonus=true" }
        assertEquals("bonus=true", repository.filterOptions.last())
        // The tapped option is also marked selected within the one group in the state.
        assertTrue(viewModel.uiState.value.filters.single().filters.single().isSelected)
    }

    @Test
    fun aTypedQuerysResultsComeWithTheirSummaryWhichACartChangeHides() {
        val viewModel = viewModel(null, FakeProductRepository(listOf(Product2(webshopId = 1, title = "Elstar"), Product2(webshopId = 2, title = "Jonagold"))))
        viewModel.submitSearch("appel", false)
        awaitUntil { viewModel.uiState.value.resultSummary != null }
        // Expected summary: 2 results, the query "appel" given twice, and the SECONDARY variant.
        assertEquals(SearchViewData(2, "appel", "appel", SearchViewData.Variant.SECONDARY), viewModel.uiState.value.resultSummary)
        // markAsLoading clears the summary synchronously, so the next line reads it with no wait.
        viewModel.markAsLoading()
        assertEquals(null, viewModel.uiState.value.resultSummary)
    }

    @Test
    fun aVagueTermSearchsCardsShowItsLabelInPlaceOfTheQuantity() {
        // The is_vague_term_search argument makes each card carry an ActionLabel as its action
        // component.
        val arguments = mapOf("searchOrigin" to SearchOrigin.Discover, "searchQuery" to "fruit", "is_vague_term_search" to true)
        val viewModel = productSearchViewModel(SavedStateHandle(arguments), FakeProductRepository(listOf(Product2(webshopId = 1, title = "Elstar"))))
        awaitUntil { viewModel.uiState.value.filterState is PagingResult.DataState.Idle<*, *> }
        val card = viewModel.uiState.value.filterState.dataOrNull!!.data.filterIsInstance<ResponsiveProductCardViewData>().single()
        assertTrue(card.smallProductCardViewData.actionComponentViewData is ProductButton.ActionLabel)
    }

    @Test
    fun aFailedSearchShowsItsError() {
        // The repository fails every search with NoConnection, which should end in the paging
        // Error state carrying that same error.
        val viewModel = viewModel("appel", FakeProductRepository(emptyList(), ApiError.NoConnection))
        awaitUntil { viewModel.uiState.value.filterState is PagingResult.NonDataState.Error<*> }
        assertEquals(PagingResult.NonDataState.Error(ApiError.NoConnection), viewModel.uiState.value.filterState)
    }
}
