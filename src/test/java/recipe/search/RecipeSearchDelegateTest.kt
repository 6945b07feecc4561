/*
 * Runs RecipeSearchDelegate against reflection fakes of its data sources, driving one search per
 * state through run. It checks both the arguments the sources received and the state written back.
 * The fakes append their arguments to calls, which shows which source was asked and with what; any
 * method other than the expected one throws, so a stray call fails. Before each search the
 * delegate's scope, state flow and tracking callback are replaced, and the search job is joined
 * before the state is read.
 */
package recipe.search

import android.content.Context
import app.campaign2.IsVariationGroupAssignedUseCase
import app.devicefilter.PrilaNixRepository
import app.label.text.RawString
import app.member.holder.GetMemberUseCase
import app.member.repository.MembershipRepository
import app.model.Arrangement
import app.model.CmsLaneModel
import app.model.RecipeAuthorModel
import app.model.RecipeModel
import app.model.RecipeSearchModel
import app.paging.PagingResult
import app.preferences2.AppPreferences
import app.recipes.usecase.GetCmsRecipesUseCase
import app.recipes.usecase.GetRecipeViewedUseCase
import app.recipes.usecase.GetRecipesUseCase
import app.recipes.usecase.MemberGatedRecipesUseCase
import app.recipes.usecase.SearchFavoriteRecipesUseCase
import app.recipes.usecase.SearchNewRecipesUseCase
import app.recipes.usecase.SearchRecipesUseCase
import app.recipes.usecase.VariationGroupGateB
import app.repository.OrderRemoteSource
import app.repository.ProductSearchSource
import app.repository.ScheduleRepository
import app.search.recent.RecentSearchKey
import app.search.recent.RecentSearchRepository
import app.search2.FilterGroup
import app.search2.SearchFilter
import app.search4.SearchQuery
import app.search5.InternalSearchState
import app.search5.RecipeSearchType
import arrow.core.Either
import experiments.Assignment
import filter.SortOptionViewData
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import search.SearchHistoryAdder
import search.SearchHistoryReader

/** The recipe search: the state's query, filters and sort go to the search its type names; results, totals, filter groups and chips go back into the state. */
@RunWith(RobolectricTestRunner::class)
class RecipeSearchDelegateTest {

    /**
     * Holds one entry per source call, in call order: for searchRecipes its arguments minus the
     * last two, for searchProducts only its first.
     */
    private val calls = mutableListOf<List<Any?>>()

    /**
     * Passes each call's method name and arguments to answer, as an empty list when there are
     * none, and returns what answer gives.
     */
    private inline fun <reified T> fake(crossinline answer: (String, List<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args?.toList().orEmpty())
        } as T

    private fun recipe(id: Long) = RecipeModel(id, "recipe $id", 10, emptyList(), RecipeAuthorModel(null, null), null, emptyList(), emptyList())

    private fun delegate(found: RecipeSearchModel, lanes: List<CmsLaneModel> = emptyList()): RecipeSearchDelegate {
        // The same schedule fake backs several use cases below, so any of them reaching
        // searchRecipes shows up in calls.
        val schedule = fake<ScheduleRepository> { name, args ->
            if (name == "searchRecipes") { calls += args.dropLast(2); Either.Right(found) } else error(name)
        }
        val recipes = SearchRecipesUseCase(schedule)
        val history = RecentSearchRepository(Json, AppPreferences(RuntimeEnvironment.getApplication()))
        val variants = IsVariationGroupAssignedUseCase(fake<PrilaNixRepository> { name, _ ->
            if (name == "getAssignmentsFlow") MutableStateFlow(Assignment(emptyList())) else error(name)
        })
        val cms = fake<ProductSearchSource> { name, args ->
            if (name == "searchProducts") { calls += listOf(args[0]); Either.Right(lanes) } else error(name)
        }
        return RecipeSearchDelegate(
            recipes, SearchFavoriteRecipesUseCase(fake<OrderRemoteSource> { name, _ -> error(name) }, recipes),
            SearchNewRecipesUseCase(recipes), GetRecipeViewedUseCase(schedule, recipes), GetCmsRecipesUseCase(cms),
            GetRecipesUseCase(schedule), MemberGatedRecipesUseCase(schedule, GetMemberUseCase(fake<MembershipRepository> { name, _ -> error(name) })),
            SearchHistoryReader(history), SearchHistoryAdder(history), VariationGroupGateB(variants),
        )
    }

    private fun run(delegate: RecipeSearchDelegate, state: InternalSearchState): InternalSearchState {
        runBlocking {
            // The search job is launched in runBlocking's scope, so runBlocking does not return
            // until that job and anything it started have finished.
            delegate.scope = this
            delegate.internalSearchState = MutableStateFlow(state)
            delegate.trackSearchResults = { _, _, _, _ -> }
            delegate.triggerSearch(0)
            // triggerSearch must leave a job in searchJob, or this throws NullPointerException;
            // joining it makes the returned state final.
            delegate.searchJob!!.join()
        }
        return delegate.internalSearchState.value
    }

    @Test
    fun aSearchSendsTheStatesQueryAndFiltersAndKeepsResultsFiltersChipsAndTheQuery() {
        // Clears the stored preferences so the recent-search history read at the end holds only
        // this search's query.
        RuntimeEnvironment.getApplication().getSharedPreferences("prefs_appie", Context.MODE_PRIVATE).edit().clear().commit()
        val found = RecipeSearchModel(30, 0, 25, true, listOf(recipe(7), recipe(8)), listOf(
            FilterGroup.DefaultFilterGroup("veel-gebruikt", "Veel gebruikt", listOf(SearchFilter("dieet", "snel", "snel", 2), SearchFilter("dieet", "vegan", "vegan", 4)), true),
            FilterGroup.DefaultFilterGroup("leeg", "Leeg", emptyList(), false),
        ))
        val sort = SortOptionViewData(RawString("Relevant"), "MOST_RELEVANT", "relevance", true)
        val state = run(delegate(found), InternalSearchState(
            query = SearchQuery.UserInput(" pasta "), sortOptions = listOf(sort), presetFilters = mapOf("dieet" to listOf("vegan")),
            recipeIds = listOf(3), priorityRecipeIds = listOf(4),
        ))

        // The recorded call shows the query trimmed of its spaces and the preset filters passed
        // unchanged. It also shows the sort option's second field as the sort, and the state's
        // recipe ids and priority ids in their own positions.
        assertEquals(listOf(listOf("pasta", mapOf("dieet" to listOf("vegan")), "MOST_RELEVANT", emptyList<String>(), listOf(3), listOf(4), 0)), calls)
        assertEquals(listOf(listOf(7L, 8L)), (state.pagingState as PagingResult.DataState.Idle).data.pages.map { page -> page.map { it.id } })
        // 30 is the first argument given to RecipeSearchModel, passed on as the total.
        assertEquals(30, state.pageTotalElementsCount)
        // the empty group is dropped; the preset filter is selected again, and its chip comes first
        assertEquals(listOf("veel-gebruikt"), state.filterGroupViewData.map { it.id })
        assertEquals(listOf(false, true), state.filterGroupViewData.single().filters.map { it.isSelected })
        // Chip labels come out capitalised, with the preselected vegan filter ahead of snel
        // although the group lists snel first.
        assertEquals(listOf("Vegan", "Snel"), state.superFilters.map { it.firstFilter.label })
        assertEquals(listOf("pasta"), SearchHistoryReader(RecentSearchRepository(Json, AppPreferences(RuntimeEnvironment.getApplication()))).loadHistory(RecentSearchKey.RECIPES))
    }

    @Test
    fun aCmsSearchGivesTheRecipesOfTheStatesLaneOnly() {
        val lanes = listOf(CmsLaneModel("zomer", "Zomer", listOf(recipe(1))), CmsLaneModel("snel", "Snel", listOf(recipe(2), recipe(3))))
        val state = run(delegate(RecipeSearchModel.EMPTY, lanes), InternalSearchState(recipeSearchType = RecipeSearchType.CMS_BOTTOM, cmsLaneId = "snel"))

        // The only call is searchProducts with the BOTTOM arrangement. Of the two lanes it
        // returns, only the one whose id matches cmsLaneId is kept.
        assertEquals(listOf(listOf(Arrangement.BOTTOM.arrangement)), calls)
        assertEquals(listOf(listOf(2L, 3L)), (state.pagingState as PagingResult.DataState.Idle).data.pages.map { page -> page.map { it.id } })
    }

    @Test
    fun aDelayedSearchDropsThePagesShownAndLoadsTheFirstPageAgain() {
        val delegate = delegate(RecipeSearchModel.EMPTY, listOf(CmsLaneModel("snel", "Snel", listOf(recipe(7), recipe(8)))))
        run(delegate, InternalSearchState(recipeSearchType = RecipeSearchType.CMS_TOP, cmsLaneId = "snel"))
        runBlocking {
            delegate.scope = this
            // Starts a second search through the delayed-trigger lambda on the same delegate,
            // whose state still holds the first search's page.
            TriggerSearchDelayedLambda(delegate)(this)
            delegate.searchJob!!.join()
        }

        // Both searches reached the source, yet one page remains, so the first result was replaced
        // rather than added to.
        assertEquals(2, calls.size)
        assertEquals(listOf(listOf(7L, 8L)), (delegate.internalSearchState.value.pagingState as PagingResult.DataState.Idle).data.pages.map { page -> page.map { it.id } })
    }

    @Test
    fun aMergedPageKeepsTheShownRecipesFirstAndShowsTheFavoriteIconInCookbookSearchesOnly() {
        val delegate = delegate(RecipeSearchModel.EMPTY)
        // The first merge, under a default state, starts from an empty list; its result is then
        // passed as the shown list to a merge under the cookbook favorites state.
        val shown = RecipeListMerger(delegate, InternalSearchState())(emptyList(), listOf(recipe(1)))
        val cookbook = InternalSearchState(recipeSearchType = RecipeSearchType.COOKBOOK_FAVORITE_RECIPES_SEARCH)
        val merged = RecipeListMerger(delegate, cookbook)(shown, listOf(recipe(2), recipe(3)))

        assertEquals(listOf(1L, 2L, 3L), merged.map { it.id })
        // The favorite icon flag follows the state in force when a recipe is merged: recipe 1
        // keeps false from the first merge, while recipes 2 and 3 get true.
        assertEquals(listOf(false, true, true), merged.map { it.shouldShowFavoriteIcon })
        assertEquals(listOf(false, false, false), merged.map { it.isFavorite })
    }
}
