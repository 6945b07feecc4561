/*
 * Builds TaxonomyProductListViewModel through createTaxonomyProductListViewModel on
 * ViewModelComponent, with a FakeProductRepository for search and a Shelves fake that logs
 * lookups. Each test puts route arguments in a SavedStateHandle, waits with awaitUntil for a
 * state, then checks the cards, title, taxonomy id, sub-shelf items, the filter options the
 * repository recorded, a navigation event or the error. A taxonomy filter in the route picks the
 * shelf by id; without one, the slug of subTaxonomyName is looked up.
 */
package app.fenvotia.presentation

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.checkout7.Product2
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.di2.createTaxonomyProductListViewModel
import app.model.basket.ResponsiveProductCardViewData
import app.navigation7.NavigationAction
import app.paging.PagingResult
import app.productscreen.TaxonomyItemClickHandler
import app.search2.FilterGroup
import app.search2.SearchFilter
import filter.QuickFilterViewData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import app.productsearch3.FakeProductRepository
import app.taxonomy2.TaxonomyProductListModel
import app.ui.hilt2.awaitUntil
import app.util.result.ApiError
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import product.model.DorvaRexModel
import result.Result2
import taxonomy.data.DorvaRexRepository
import taxonomy.data.TaxonomyRequestError

/** A shelf's product list: the shelf (by the route's taxonomy filter, or by the slug of its name) and its products, searched with that filter until the user picks filters; a sub-shelf chip opens that shelf's list; a failed search is the error state. */
@RunWith(RobolectricTestRunner::class)
class TaxonomyProductListViewModelTest {
    /**
     * The parent name contains a comma, and the sub-shelf ids 11 and 12 come back in navigation
     * events.
     */
    private val shelf = TaxonomyProductListModel(
        DorvaRexModel(id = 1, title = "Groente, aardappelen", slugifiedName = "groente-aardappelen"),
        listOf(DorvaRexModel(id = 11, title = "Groente"), DorvaRexModel(id = 12, title = "Aardappelen")),
    )

    /**
     * Logs each lookup as "id N" or "slug S" and answers only for the parent's id or slug, giving
     * null otherwise.
     */
    private class Shelves(val shelf: TaxonomyProductListModel) : DorvaRexRepository {
        val asked = mutableListOf<String>()
        override suspend fun getTaxonomyList(forceRefresh: Boolean): Result2<TaxonomyRequestError, List<DorvaRexModel>> =
            Result2.Success(emptyList())
        override suspend fun getTaxonomyProductsById(id: Long): TaxonomyProductListModel? {
            asked += "id $id"
            return shelf.takeIf { it.parent.id == id }
        }
        override suspend fun getTaxonomyProductsByTitle(title: String): TaxonomyProductListModel? {
            asked += "slug $title"
            return shelf.takeIf { it.parent.slugifiedName == title }
        }
    }

    /** The view model as ViewModelComponent makes it for the route's [arguments], over fakes of the search API and the shelves. */
    private fun viewModel(repository: FakeProductRepository, shelves: Shelves, vararg arguments: Pair<String, Any?>): TaxonomyProductListViewModel {
        val application = ApplicationProvider.getApplicationContext<Application>()
        val component = (application as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        // Only search and shelf lookups are replaced; every other dependency comes from the
        // application's generated component.
        return ViewModelComponent(component, SavedStateHandle(mapOf(*arguments))).createTaxonomyProductListViewModel(repository, shelves)
    }

    @Test
    fun aShelfTapShowsTheShelfWithItsSubShelvesAndItsProducts() {
        val repository = FakeProductRepository(listOf(Product2(webshopId = 1, title = "Spruitjes"), Product2(webshopId = 2, title = "Kruimige aardappelen")))
        val shelves = Shelves(shelf)
        // The arguments FragmentFactory.taxonomyProductList gives a shelf tap of the sub-taxonomy screen.
        val viewModel = viewModel(repository, shelves, "isDeeplink" to true, "searchFilter" to mapOf("taxonomy" to listOf("1")),
            "searchSortOption" to null, "subTaxonomyName" to "Groente, aardappelen", "showNix" to false)
        // The Idle data state means the first page has loaded, so the cards, title and items are
        // ready to read.
        awaitUntil { viewModel.uiState.value.filterState is PagingResult.DataState.Idle<*, *> }
        val state = viewModel.uiState.value
        // The page data may hold other view data types, so only product cards are kept; they
        // follow the repository's product order.
        val cards = state.filterState.dataOrNull!!.data.filterIsInstance<ResponsiveProductCardViewData>()
        assertEquals(listOf(1L, 2L), cards.map { it.smallProductCardViewData.originalProduct.webshopId })
        assertEquals("Groente, aardappelen", state.title)
        assertEquals(1L, state.taxonomyId)
        assertEquals(listOf("Groente", "Aardappelen"), state.taxonomyItems.map { it.name })
        // The route's taxonomy filter value "1" leads to a lookup by id, not by slug.
        assertEquals("id 1", shelves.asked.first())
        // The repository records each search's filter options as key=value text, and the first
        // search carries the route's taxonomy filter.
        assertEquals("taxonomy=1", repository.filterOptions.first())
        assertEquals(2, state.selectedCount)
    }

    @Test
    fun aDeepLinkWithoutFilterFindsTheShelfByTheSlugOfItsName() {
        val shelves = Shelves(shelf)
        val viewModel = viewModel(FakeProductRepository(listOf(Product2(webshopId = 1, title = "Spruitjes"))), shelves,
            "subTaxonomyName" to "Groente, aardappelen")
        awaitUntil { viewModel.uiState.value.filterState is PagingResult.DataState.Idle<*, *> }
        // Without searchFilter, "Groente, aardappelen" becomes "groente-aardappelen": lower case,
        // with the comma and space turned into one hyphen.
        assertEquals("slug groente-aardappelen", shelves.asked.first())
        assertEquals(1L, viewModel.uiState.value.taxonomyId)
    }

    @Test
    fun aPickedFilterReplacesTheRoutesFilterInTheNextSearch() {
        // One boolean group with a single bonus filter, which becomes the only quick-filter chip
        // picked below.
        val bonus = FilterGroup.BooleanFilterGroup("bonus", "Bonus", listOf(SearchFilter("bonus", "true", "Bonus", 5)), false)
        val repository = FakeProductRepository(listOf(Product2(webshopId = 1, title = "Spruitjes")), filters = listOf(bonus))
        val viewModel = viewModel(repository, Shelves(shelf), "searchFilter" to mapOf("taxonomy" to listOf("1")), "subTaxonomyName" to "Groente, aardappelen")
        awaitUntil { viewModel.uiState.value.filters.isNotEmpty() }
        assertEquals("taxonomy=1", repository.filterOptions.first())
        val chip = viewModel.uiState.value.visibleFilters.filterIsInstance<QuickFilterViewData>().single()
        viewModel.onFilterClicked(chip.firstFilter.rawValue, chip.id)
        // Picking the chip starts a search whose options are only bonus=true, so the route's
        // taxonomy filter is no longer among them.
        awaitUntil { repository.filterOptions.last() == "bonus=true" }
        // The shelf itself still bounds the search (its taxonomy id).
        assertEquals(1L, viewModel.uiState.value.taxonomyId)
    }

    @Test
    fun aSubShelfChipOpensThatShelfsList() {
        val viewModel = viewModel(FakeProductRepository(listOf(Product2(webshopId = 1, title = "Spruitjes"))), Shelves(shelf),
            "searchFilter" to mapOf("taxonomy" to listOf("1")), "subTaxonomyName" to "Groente, aardappelen")
        // Sub-shelf items come from the shelf lookup, so the test waits for them before clicking.
        awaitUntil { viewModel.uiState.value.taxonomyItems.isNotEmpty() }
        // The last item is Aardappelen, with id 12.
        TaxonomyItemClickHandler(viewModel).invoke(viewModel.uiState.value.taxonomyItems.last())
        // first waits for a matching event, and the 5 s timeout ends the test instead of leaving
        // it hanging if none arrives.
        val opened = runBlocking { withTimeout(5_000) { viewModel.events.first { it is NavigationAction.TaxonomyItem } } }
        // The event carries the parent title, the picked sub-shelf title, false and the picked id
        // 12.
        assertEquals(NavigationAction.TaxonomyItem("Groente, aardappelen", "Aardappelen", false, 12), opened)
    }

    @Test
    fun aFailedSearchShowsItsError() {
        // A repository built with ApiError.NoConnection fails the search, and the error state
        // wraps that same error.
        val viewModel = viewModel(FakeProductRepository(emptyList(), ApiError.NoConnection), Shelves(shelf),
            "searchFilter" to mapOf("taxonomy" to listOf("1")), "subTaxonomyName" to "Groente, aardappelen")
        awaitUntil { viewModel.uiState.value.filterState is PagingResult.NonDataState.Error<*> }
        assertEquals(PagingResult.NonDataState.Error(ApiError.NoConnection), viewModel.uiState.value.filterState)
    }
}
