/*
 * Builds the cookbook category overview view model by hand from real use cases. It mixes objects
 * from the application's generated AppComponent with two local stubs. One is an OrderRemoteSource
 * that holds the categories in a state flow and records deletions. The other is a
 * ScheduleRepository that searches a given recipe list and reports given shopped recipes. Tests
 * set the categories before creating the view model, then poll its uiState and state with
 * awaitUntil. They cover week headings for recently shopped recipes, a category's favourites with
 * its title and tracked screen, and an empty category being deleted from the more menu.
 */
package app.cookbook

import android.app.Application
import android.net.Uri
import app.cache.ValidityCache
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign6.CampaignVisitController
import app.navigation.NavigationRequest
import app.network.ConnectionMonitor
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import cookbook.DeleteRecipeCategoryUseCase
import cookbook.EditRecipeCategoryUseCase
import cookbook.IsAddToCartInCookbookEnabledUseCase
import sorting.GetRecipeSortOptionUseCase
import java.time.Clock
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.campaign2.IsVariationGroupAssignedUseCase
import app.cookbook.repository.DefaultCookingRepository
import app.cookbook2.CookbookCategoryOverviewArgs
import app.di2.AppComponent
import app.label.text.RawString
import app.label.text.ResourceString
import app.member.holder.GetMemberUseCase
import app.member.holder.IsMemberLoggedInUseCase
import app.member.holder.ObserveMemberUseCase
import app.model.RecipeAuthorModel
import app.model.RecipeCategoryModel
import app.model.RecipeModel
import app.model.RecipeSearchModel
import app.preferences2.AppPreferences
import app.recipe.api.CustomLaneApi
import app.recipe2.RecipeModelViewData
import app.recipes.usecase.GetCmsRecipesUseCase
import app.recipes.usecase.GetRecipeViewedUseCase
import app.recipes.usecase.GetRecipesUseCase
import app.recipes.usecase.MemberGatedRecipesUseCase
import app.recipes.usecase.ObserveRecipeCategoriesUseCase
import app.recipes.usecase.SearchFavoriteRecipesUseCase
import app.recipes.usecase.SearchNewRecipesUseCase
import app.recipes.usecase.SearchRecipesUseCase
import app.recipes.usecase.VariationGroupGateB
import app.repository.OrderRemoteSource
import app.repository.ScheduleRepository
import app.search.recent.RecentSearchRepository
import app.search5.RecipeSearchType
import app.ui.hilt2.awaitUntil
import app.ui.hilt2.recipe
import app.util.result.ApiError
import arrow.core.Either
import com.eldevex.albertheijn.R
import cookbook.view.CookbookAction
import cookbook.view.CookbookViewState
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import recipe.search.RecipeSearchDelegate
import result.Result2
import java.time.ZonedDateTime

/** The cookbook overview's rules: recently shopped recipes under week headings, a category's recipes, an emptied category, deleting it. */
@RunWith(RobolectricTestRunner::class)
class CookbookCategoryOverviewViewModelTest {

    /**
     * Read by both getOrderLines and getOrderState of the stub, so a value set before the view
     * model is built is what it starts from.
     */
    private val categories = MutableStateFlow<List<RecipeCategoryModel>>(emptyList())
    /**
     * Ids passed to deleteOrder, in call order.
     */
    private val deleted = mutableListOf<Int>()

    /** The events the overview tracks. */
    private val events = mutableListOf<AnalyticsEvent>()
    /**
     * Records every tracked event; referrers are ignored.
     */
    private val tracked = object : EventTracker {
        override fun track(event: AnalyticsEvent) { events += event }
        override fun trackReferrer(referrer: Uri) = Unit
    }

    /** The member's favourites categories, held here. */
    private val cookbook = object : OrderRemoteSource {
        override fun clearOrders() = Unit
        override suspend fun updateOrderAuthor(id: Int, author: RecipeAuthorModel) = Unit
        override fun getOrderCache() = MutableStateFlow(Unit)
        override suspend fun updateOrderLine(id: Int, value: String) = Unit
        override suspend fun fetchOrderTotal(query: String): Result2<ApiError, Int> = Result2.Success(0)
        override suspend fun deleteOrder(id: Int) { deleted += id }
        override fun getOrderLines() = categories.value
        override suspend fun saveOrderItem(id: Int, author: RecipeAuthorModel, items: ArrayList<*>): Any? = null
        override fun getOrderState() = categories
    }

    /** The view model as ViewModelComponent makes it, over a recipe repository that finds [found] and has shopped [shopped]. */
    private fun viewModel(args: CookbookCategoryOverviewArgs, found: List<RecipeModel> = emptyList(), shopped: List<RecipeModel> = emptyList()): CookbookCategoryOverviewViewModel {
        // The application's generated component supplies the real repositories and clients used
        // beside the stubs.
        val application = ApplicationProvider.getApplicationContext<Application>()
        val component = (application as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        // Members the tests are not expected to reach throw UnsupportedOperationException, so a
        // call to one of them fails the test.
        val repository = object : ScheduleRepository {
            override val scheduleSource = flowOf(emptyList<Int>())
            override suspend fun searchRecipes(query: String, filters: Map<String, List<String>>, sortOrder: String?, categories: List<String>,
                recipeIds: List<Int>, excluded: List<Int>, page: Int, pageSize: Int): Either<Nothing, RecipeSearchModel> {
                // Keeps the found recipes whose id is among the requested ids and ignores the
                // query, filters, sort order, exclusions and paging. A category listing id 1
                // therefore finds only recipe 1, even when recipe 2 is also in found.
                val results = found.filter { it.id.toInt() in recipeIds }
                return Either.Right(RecipeSearchModel(results.size, page, pageSize, false, results, emptyList()))
            }
            override suspend fun updateSchedule(request: recipe.SaveShoppableRecipeRequest) = throw UnsupportedOperationException()
            override fun removeSchedule(id: Int) = Unit
            override fun getScheduleEntries() = throw UnsupportedOperationException()
            override suspend fun findSchedule(id: String?, dateTime: ZonedDateTime) = throw UnsupportedOperationException()
            override suspend fun fetchSuggestionsForProduct(productId: Long, limit: Int) = emptyList<RecipeModel>()
            override fun getScheduleIds() = emptyList<Int>()
            // Each collector receives the shopped list as a single emission.
            override fun getScheduleState() = flowOf(shopped)
        }
        // The member and prilaNix repositories come from the real graph; the same prilaNix
        // repository backs the variation gate, the add-to-cart switch and the campaign visit
        // counter.
        val members = component.memberRepositoryProvider.get()
        val prilaNix = IsVariationGroupAssignedUseCase(component.prilaNixRepositoryProvider.get())
        val searchRecipes = SearchRecipesUseCase(repository)
        // Recent searches are stored in the application's real preferences.
        val recentSearches = RecentSearchRepository(Json, AppPreferences(application))
        // Every recipe search in the delegate goes through the stubbed repository, and favourites
        // also go through the stubbed cookbook source.
        val delegate = RecipeSearchDelegate(
            searchRecipes, SearchFavoriteRecipesUseCase(cookbook, searchRecipes),
            SearchNewRecipesUseCase(searchRecipes), GetRecipeViewedUseCase(repository, searchRecipes),
            GetCmsRecipesUseCase(DefaultCookingRepository(component.retrofitProvider.get().create(CustomLaneApi::class.java), component.graphQLClientProvider.get())),
            GetRecipesUseCase(repository), MemberGatedRecipesUseCase(repository, GetMemberUseCase(members)),
            search.SearchHistoryReader(recentSearches), search.SearchHistoryAdder(recentSearches), VariationGroupGateB(prilaNix),
        )
        // The arguments reach the view model through the SavedStateHandle under the key
        // cookbookCategoryOverviewArgs.
        return CookbookCategoryOverviewViewModel(IsMemberLoggedInUseCase(members), IsAddToCartInCookbookEnabledUseCase(prilaNix),
            CampaignVisitController(CountCampaignVisitUseCaseImpl(component.prilaNixRepositoryProvider.get())),
            ObserveRecipeCategoriesUseCase(cookbook, ObserveMemberUseCase(members)), EditRecipeCategoryUseCase(cookbook),
            DeleteRecipeCategoryUseCase(cookbook), GetRecipeSortOptionUseCase(), delegate, tracked, component.createGetRegionUseCase(),
            ValidityCache(Clock.systemUTC()), ConnectionMonitor(application), SavedStateHandle(mapOf("cookbookCategoryOverviewArgs" to args)))
    }

    /**
     * Waits until uiState holds data and returns its item list. The list mixes heading strings
     * with recipe view data.
     */
    private fun CookbookCategoryOverviewViewModel.items(): List<Any> {
        awaitUntil { uiState.value.dataOrNull != null }
        return uiState.value.dataOrNull!!.data
    }

    @Test
    fun recentlyShoppedRecipesAreListedUnderTheirWeeks() {
        // Recipe 1 was shopped now and recipe 2 fifteen days ago, so each falls under a different
        // heading: this week, and last week and before. That gives four items.
        val now = ZonedDateTime.now()
        val viewModel = viewModel(
            CookbookCategoryOverviewArgs(RecipeSearchType.COOKBOOK_FAVORITE_RECIPES_RECENTLY_SHOPPED_OVERVIEW, null),
            shopped = listOf(recipe(1, "Pasta pesto").copy(lastShoppedAt = now), recipe(2, "Lasagne").copy(lastShoppedAt = now.minusDays(15))),
        )
        val items = viewModel.items()
        // Headings are ResourceString values, compared by their string resource id.
        assertEquals(ResourceString(R.string.cookbook_shopping_history_this_week_heading), items[0])
        assertEquals("Pasta pesto", (items[1] as RecipeModelViewData).title)
        assertEquals(ResourceString(R.string.cookbook_shopping_history_last_week_and_before_heading), items[2])
        assertEquals("Lasagne", (items[3] as RecipeModelViewData).title)
        assertEquals(4, items.size)
    }

    @Test
    fun aCategoryListsItsFavouritesUnderItsName() {
        // Set before the view model is made: category 7, named Soepen, holds recipe id 1.
        categories.value = listOf(RecipeCategoryModel(7, "Soepen", listOf(1), emptyList(), false))
        val viewModel = viewModel(
            CookbookCategoryOverviewArgs(RecipeSearchType.COOKBOOK_FAVORITE_RECIPES_CATEGORY_OVERVIEW, 7),
            found = listOf(recipe(1, "Erwtensoep"), recipe(2, "Lasagne")),
        )
        // The category's recipes are searched; they show as favourites once the categories arrived.
        awaitUntil { viewModel.uiState.value.dataOrNull?.data.orEmpty().any { it is RecipeModelViewData && it.isFavorite } }
        // Recipe 2 is in the searchable list but not in the category, so only Erwtensoep is shown,
        // marked as a favourite.
        val recipes = viewModel.items().filterIsInstance<RecipeModelViewData>()
        assertEquals(listOf("Erwtensoep"), recipes.map { it.title })
        assertTrue(recipes.single().isFavorite)
        // The title comes from the category name as a RawString and can arrive after the list,
        // hence the separate wait.
        awaitUntil { viewModel.state.value is CookbookViewState.Content && (viewModel.state.value as CookbookViewState.Content).data.title == RawString("Soepen") }
        assertEquals(RawString("Soepen"), (viewModel.state.value as CookbookViewState.Content).data.title)
        // Among the tracked events, the navigation requests name only the favourites detail
        // screen, and only once.
        assertEquals(listOf("/recepten/favorieten/detail"), events.filterIsInstance<NavigationRequest>().map { it.screenName })
    }

    @Test
    fun anEmptiedCategoryShowsTheEmptyStateAndCanBeDeleted() {
        // Category 7 now has no recipe ids, so there is nothing to search or list.
        categories.value = listOf(RecipeCategoryModel(7, "Soepen", emptyList(), emptyList(), false))
        val viewModel = viewModel(CookbookCategoryOverviewArgs(RecipeSearchType.COOKBOOK_FAVORITE_RECIPES_CATEGORY_OVERVIEW, 7))
        // With nothing to list, the view state turns into Empty.
        awaitUntil { viewModel.state.value is CookbookViewState.Empty }
        assertTrue(viewModel.state.value is CookbookViewState.Empty)
        val actions = mutableListOf<CookbookAction>()
        // Collects actions on an unconfined coroutine so each emitted action is recorded as soon
        // as it is sent. It starts before the delete click so no action is missed.
        GlobalScope.launch(Dispatchers.Unconfined) { viewModel.actions.collect { actions += it } }
        // Confirming the delete dialog is expected to delete category 7 through the stub and to
        // emit one action that closes the dialog.
        viewModel.onMoreMenuDeletePositiveButtonClicked()
        awaitUntil { actions.isNotEmpty() }
        // Category 7 is deleted exactly once.
        assertEquals(listOf(7), deleted)
        assertEquals(listOf<CookbookAction>(CookbookAction.CloseCookbookCategoryMoreMenuDeleteDialog), actions)
    }
}
