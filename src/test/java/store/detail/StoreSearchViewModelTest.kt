package store.detail

import androidx.lifecycle.SavedStateHandle
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.filter2.selectedFilters
import app.preferences2.AppPreferences
import app.search.recent.RecentSearchKey
import app.search.recent.RecentSearchRepository
import filter.RecentSearchTerms
import kotlinx.serialization.json.Json
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import search.SearchHistoryAdder

/**
 * The store search's view model, made as the app's view model component makes it: it opens on the query
 * FragmentFactory.storeSearch passes, with the member's recent store queries and the three opening-hours filters;
 * a chosen filter is selected and starts a search.
 */
@RunWith(RobolectricTestRunner::class)
class StoreSearchViewModelTest {

    private val app = RuntimeEnvironment.getApplication() as AppieApplication

    private fun viewModel(handle: SavedStateHandle) = ViewModelComponent(app.generatedComponent() as AppComponent, handle)
        .getHiltViewModelMap().getValue(StoreSearchViewModel::class.java).get() as StoreSearchViewModel

    @Test
    fun opensOnTheGivenQueryWithTheRecentStoreQueries() {
        SearchHistoryAdder(RecentSearchRepository(Json, AppPreferences(app))).addQuery("Haarlem", RecentSearchKey.STORES)

        val state = viewModel(SavedStateHandle(mapOf("arg_search_query" to "Zaandam"))).uiState.value

        assertEquals("Zaandam", state.query.queryString)
        assertTrue(state.recentSearchTerms.toString(), RecentSearchTerms.RecentSearchTerm("Haarlem") in state.recentSearchTerms)
        assertEquals(listOf("now", "evening", "sunday"), state.filters.map { it.id })
    }

    @Test
    fun aChosenFilterIsSelectedAndStartsASearch() {
        val viewModel = viewModel(SavedStateHandle())

        viewModel.onFilterClicked("evening", "evening")

        val state = viewModel.uiState.value
        assertEquals(listOf("evening"), state.filters.selectedFilters().map { it.rawValue })
        assertTrue(state.showLoading)
    }
}
