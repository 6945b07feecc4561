/*
 * viewModel() assembles CookbookViewModel by hand. A repository object records every query, filter
 * map and sort order it receives and answers with the given recipes and responseFilters. The
 * member, CMS, schedule-less and variation-group parts come from the Hilt app component, and a
 * CompositeAnalyticsTracker routes all analytics into the events list. The arguments reach the
 * view model through a SavedStateHandle, and an initial query starts a search at once. Tests wait
 * with awaitUntil for the asynchronous results, then assert on the recorded calls, the view
 * model's state flows and the collected navigation.
 */
package app.hilt.fragment3

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import analytics.impl.CompositeAnalyticsTracker
import app.search.SearchEvent
import app.search.params.SearchFilterAmountParam
import app.search.params.SearchFilterTermParam
import app.tracking3.ProductViewEventHandlerImpl
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import listdomain.GetOrderModelUseCase
import search.analytics.SearchAnalyticsTrackerImpl
import androidx.test.core.app.ApplicationProvider
import app.campaign2.IsVariationGroupAssignedUseCase
import app.cookbook.repository.DefaultCookingRepository
import app.di2.AppComponent
import app.member.holder.GetMemberUseCase
import app.member.holder.IsMemberLoggedInUseCase
import app.model.RecipeFilter
import app.model.RecipeModel
import app.model.RecipeSearchModel
import app.models.RecipeSearchArgs
import app.preferences2.AppPreferences
import app.recipe.api.CustomLaneApi
import app.recipe2.RecipeModelViewData
import app.recipes.usecase.GetCmsRecipesUseCase
import app.recipes.usecase.GetRecipeViewedUseCase
import app.recipes.usecase.GetRecipesUseCase
import app.recipes.usecase.MemberGatedRecipesUseCase
import app.recipes.usecase.SearchFavoriteRecipesUseCase
import app.recipes.usecase.SearchNewRecipesUseCase
import app.recipes.usecase.SearchRecipesUseCase
import app.recipes.usecase.VariationGroupGateB
import app.repository.ScheduleRepository
import app.search.recent.RecentSearchRepository
import app.ui.hilt2.awaitUntil
import app.ui.hilt2.recipe
import arrow.core.Either
import dagger.hilt.internal.GeneratedComponentManager
import filter.RecentSearchTerms
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import recipe.search.RecipeSearchDelegate
import java.time.ZonedDateTime

/** The recipe search's rules: a given query is searched at once, an empty one shows the recent searches, a guest logs in to favour. */
@RunWith(RobolectricTestRunner::class)
class CookbookViewModelTest {

    /**
     * One entry per searchRecipes call, in order, so its size counts the searches made.
     */
    private val queries = mutableListOf<String>()
    /**
     * Holds the filter map and sort order of each search. Its size is what the filter test waits
     * on to detect each new search.
     */
    private val searchedFilters = mutableListOf<Pair<Map<String, List<String>>, String?>>()
    /**
     * The filter groups returned with every result. They must be set before the view model is
     * built so that the first response already carries them.
     */
    private var responseFilters = emptyList<app.search2.FilterGroup>()
    /**
     * Every analytics event from the composite tracker lands here, whichever inner tracker sends
     * it.
     */
    private val events = mutableListOf<AnalyticsEvent>()
    private val tracked = object : EventTracker {
        override fun track(event: AnalyticsEvent) { events += event }
        override fun trackReferrer(referrer: android.net.Uri) = Unit
    }

    /** The view model as ViewModelComponent makes it, over a repository that finds [found] for any query. */
    private fun viewModel(args: RecipeSearchArgs, vararg found: RecipeModel): CookbookViewModel {
        val application = ApplicationProvider.getApplicationContext<Application>()
        val component = (application as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        val repository = object : ScheduleRepository {
            override val scheduleSource = flowOf(emptyList<Int>())
            override suspend fun searchRecipes(query: String, filters: Map<String, List<String>>, sortOrder: String?, categories: List<String>,
                recipeIds: List<Int>, excluded: List<Int>, page: Int, pageSize: Int): Either<Nothing, RecipeSearchModel> {
                queries += query
                searchedFilters += filters to sortOrder
                // Every call succeeds with the same recipes and filter groups, whatever the query,
                // page or filters. The count passed is found.size, so two recipes report 2.
                return Either.Right(RecipeSearchModel(found.size, page, pageSize, false, found.toList(), responseFilters))
            }
            // Members the search path does not reach either throw or return empty values.
            override suspend fun updateSchedule(request: recipe.SaveShoppableRecipeRequest) = throw UnsupportedOperationException()
            override fun removeSchedule(id: Int) = Unit
            override fun getScheduleEntries() = throw UnsupportedOperationException()
            override suspend fun findSchedule(id: String?, dateTime: ZonedDateTime) = throw UnsupportedOperationException()
            override suspend fun fetchSuggestionsForProduct(productId: Long, limit: Int) = emptyList<RecipeModel>()
            override fun getScheduleIds() = emptyList<Int>()
            override fun getScheduleState() = flowOf(emptyList<RecipeModel>())
        }
        // One member repository serves both the gate use case and the login check. No test signs
        // in, so the favouring test runs as a guest.
        val members = component.memberRepositoryProvider.get()
        val searchRecipes = SearchRecipesUseCase(repository)
        // Recent searches are stored in app preferences, and the history reader and adder share
        // this one repository.
        val recentSearches = RecentSearchRepository(Json, AppPreferences(application))
        val delegate = RecipeSearchDelegate(
            searchRecipes, SearchFavoriteRecipesUseCase(component.cookbookRepositoryProvider.get(), searchRecipes),
            SearchNewRecipesUseCase(searchRecipes), GetRecipeViewedUseCase(repository, searchRecipes),
            GetCmsRecipesUseCase(DefaultCookingRepository(component.retrofitProvider.get().create(CustomLaneApi::class.java), component.graphQLClientProvider.get())),
            GetRecipesUseCase(repository), MemberGatedRecipesUseCase(repository, GetMemberUseCase(members)),
            search.SearchHistoryReader(recentSearches), search.SearchHistoryAdder(recentSearches),
            VariationGroupGateB(IsVariationGroupAssignedUseCase(component.prilaNixRepositoryProvider.get())),
        )
        // The composite forwards to tracked directly and through the search and product-view
        // handlers, so every event ends up in events.
        val analytics = CompositeAnalyticsTracker(tracked,
            SearchAnalyticsTrackerImpl(tracked, GetOrderModelUseCase(component.orderListHolderProvider.get())),
            ProductViewEventHandlerImpl(tracked, component.createGetRegionUseCase()))
        // The arguments are stored under "recipeSearchArgs" in the SavedStateHandle.
        return CookbookViewModel(SavedStateHandle(mapOf("recipeSearchArgs" to args)), delegate, IsMemberLoggedInUseCase(members), analytics)
    }

    @Test
    fun theOpenersQueryIsSearchedAndItsRecipesListed() {
        val viewModel = viewModel(RecipeSearchArgs(initialQuery = "pasta"), recipe(1, "Pasta pesto"), recipe(2, "Lasagne"))
        // Nothing is called here: the initial query alone starts the search.
        awaitUntil { viewModel.recipes.value.dataOrNull != null }
        val titles = viewModel.recipes.value.dataOrNull!!.data.filterIsInstance<RecipeModelViewData>().map { it.title }
        assertEquals(listOf("Pasta pesto", "Lasagne"), titles)
        // Exactly one search is made, and it uses the initial query.
        assertEquals(listOf("pasta"), queries)
        assertFalse(viewModel.searchState.value.isRecentSearchesVisible)
    }

    @Test
    fun aSearchsResultsAreReportedAsASearchAndNoResultsAsAnEmptySearch() {
        val viewModel = viewModel(RecipeSearchArgs(initialQuery = "pasta"), recipe(1, "Pasta pesto"), recipe(2, "Lasagne"))
        awaitUntil { events.any { it is SearchEvent } }
        val params = (events.single { it is SearchEvent } as SearchEvent).params
        assertTrue(params.contains(SearchFilterTermParam("pasta")))
        // The amount parameter equals the number of recipes found, here 2.
        assertTrue(params.contains(SearchFilterAmountParam(2L)))

        events.clear()
        // A second view model finds nothing. Only a navigation event whose screen name ends in
        // "/empty" is tracked, and no SearchEvent.
        viewModel(RecipeSearchArgs(initialQuery = "niets"))
        awaitUntil { events.isNotEmpty() }
        assertTrue((events.single() as app.navigation.NavigationRequest).screenName.endsWith("/empty"))
    }

    @Test
    fun anEmptyQueryShowsTheRecentSearchesAndSearchesNothing() {
        val viewModel = viewModel(RecipeSearchArgs(), recipe(1, "Pasta pesto"))
        // With empty args the recent searches are visible at once, without waiting.
        assertTrue(viewModel.searchState.value.isRecentSearchesVisible)
        val items = viewModel.recentSearchRecipes.value.dataOrNull!!.data
        // The fridge filter entry comes last among the recent-search items.
        assertEquals(RecipeFilter.WhatsInYourFridge, items.last())
        assertTrue(queries.isEmpty())
        // A recent term is searched as the query.
        viewModel.onRecentSearchTermClicked(RecentSearchTerms.RecentSearchTerm("soep"))
        // Clicking a recent term searches it as the query and hides the recent searches.
        awaitUntil { queries.isNotEmpty() }
        assertEquals(listOf("soep"), queries)
        assertFalse(viewModel.searchState.value.isRecentSearchesVisible)
    }

    @Test
    fun aGuestFavouringARecipeLogsInFirst() {
        val viewModel = viewModel(RecipeSearchArgs(initialQuery = "pasta"), recipe(1, "Pasta pesto"))
        awaitUntil { viewModel.recipes.value.dataOrNull != null }
        val destinations = mutableListOf<SearchDestination>()
        // An Unconfined collector starts at once and receives each emission straight away, so
        // destinations is filled by the time onFavoriteClicked returns.
        GlobalScope.launch(Dispatchers.Unconfined) { viewModel.navigation.collect { destinations += it } }
        val recipe = viewModel.recipes.value.dataOrNull!!.data.filterIsInstance<RecipeModelViewData>().first()
        viewModel.onFavoriteClicked(recipe, 0)
        assertEquals(listOf<SearchDestination>(SearchDestination.Login), destinations)
        // Besides navigating to Login, the view model keeps the clicked recipe as
        // pendingFavoriteRecipe.
        assertEquals(recipe, viewModel.internalSearchState.value.pendingFavoriteRecipe)
    }

    @Test
    fun theFilterRowsSheetsFilterAndSortTheSearch() {
        // The single group "diet" offers vegan (count 3) and keto (count 2).
        responseFilters = listOf(app.search2.FilterGroup.DefaultFilterGroup("diet", "Diet",
            listOf(app.search2.SearchFilter("diet", "vegan", "Vegan", 3), app.search2.SearchFilter("diet", "keto", "Keto", 2)), false))
        val viewModel = viewModel(RecipeSearchArgs(initialQuery = "pasta"), recipe(1, "Pasta pesto"))
        // The filter rows are built from the first response's groups, so the test waits for them
        // before opening the sheet.
        awaitUntil { viewModel.internalSearchState.value.filterGroupViewData.isNotEmpty() }
        // The filter button opens the filters; a filter searches again with it, a second one of the single-choice group replaces it.
        viewModel.onFilterButtonClicked()
        assertEquals(app.search.SearchSheet.Filter, viewModel.bottomSheetState.value)
        val vegan = viewModel.internalSearchState.value.filterGroupViewData.single().filters.first()
        viewModel.onFilterSelected(vegan)
        // Waits until a second search is recorded and paging is no longer complete, which shows
        // the new search has reset it.
        awaitUntil { searchedFilters.size == 2 && !viewModel.internalSearchState.value.isPagingComplete }
        assertEquals(mapOf("diet" to listOf("vegan")), searchedFilters.last().first)
        val keto = viewModel.internalSearchState.value.filterGroupViewData.single().filters.last()
        viewModel.onFilterSelected(keto)
        awaitUntil { searchedFilters.size == 3 && !viewModel.internalSearchState.value.isPagingComplete }
        // Keto replaces vegan in the map rather than being added to it.
        assertEquals(mapOf("diet" to listOf("keto")), searchedFilters.last().first)
        viewModel.onFilterViewClosed()
        assertEquals(app.search.SearchSheet.Hidden, viewModel.bottomSheetState.value)
        // The sort sheet's choice orders the search.
        viewModel.onSortButtonClicked()
        assertEquals(app.search.SearchSheet.Sort, viewModel.bottomSheetState.value)
        // Picks the first sort option not selected yet, so the choice is a real change.
        val other = viewModel.internalSearchState.value.sortOptions.first { !it.isSelected }.rawName
        viewModel.onSortOptionSelected(other)
        awaitUntil { searchedFilters.size == 4 && !viewModel.internalSearchState.value.isPagingComplete }
        assertEquals(other, searchedFilters.last().second)
        // The chosen order is sent with the fourth search and is also marked as the selected
        // option.
        assertEquals(other, viewModel.internalSearchState.value.selectedSortOption?.rawName)
    }
}
