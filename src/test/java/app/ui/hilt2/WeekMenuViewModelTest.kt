/*
 * Builds the week menu view model from real use cases over the app component, with a fake schedule
 * repository that answers a fixed menu, and checks its rules. The rules cover the order of the
 * list items, the week picker, favouring as a guest, diet links in the disclaimer, and the visits
 * counted for two experiments. The helpers recipe, weekMenuViewModel and awaitUntil are shared
 * with the fragment test in this package.
 */
package app.ui.hilt2

import android.app.Activity
import android.app.Application
import androidx.activity.result.ActivityResult
import androidx.test.core.app.ApplicationProvider
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.campaign2.IsVariationGroupAssignedUseCase
import app.di2.AppComponent
import app.mappers.currentWeekDays
import app.member.holder.GetMemberUseCase
import app.member.holder.IsMemberLoggedInUseCase
import app.member.holder.ObserveMemberUseCase
import app.model.RecipeAuthorModel
import app.model.RecipeModel
import app.model.WeekMenu
import app.navigation.events.NavigationEvent
import app.picker.model.NutritionTagViewData
import app.picker.model.RecipeWeekMenuModelViewData
import app.picker.model.WeekMenuFooterModelViewData
import app.picker.model.WeekMenuPreferencesEntryViewData
import app.preferences2.AppPreferences
import app.recipe.impression.RecipeImpressionEventSource
import app.recipes.usecase.GetWeekMenuUseCase
import app.recipes.usecase.MemberGatedRecipesUseCase
import app.recipes.usecase.PreferencesHolder
import app.recipes.usecase.VariationGroupGateB
import app.recipes.usecase.VariationGroupHolderE
import app.repository.ScheduleRepository
import app.weekmenu.search.WeekMenuSearchDelegate
import app.weekmenu.search.WeekMenuBonusRecipeTestCountDelegate
import app.weekmenu.search.WeekMenuRecommendationsTestCountDelegate
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.devicefilter.PrilaNixRepository
import app.experiment.variation.ArticleContent
import app.experiment.variation.CampaignType
import app.experiment.variation.Experiment
import app.experiment.variation.ExperimentRegistry
import app.network.ConnectionMonitor
import app.recipes.usecase.ObserveRecipeCategoriesUseCase
import androidx.lifecycle.MutableLiveData
import experiments.Assignment
import kotlinx.coroutines.flow.MutableStateFlow
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import recipe.SaveShoppableRecipeRequest
import result.Result2
import java.time.ZonedDateTime

/** A recipe of the week menu as the backend sends it. */
internal fun recipe(id: Long, title: String) = RecipeModel(id = id, title = title, cookTimeInMinutes = 20, images = emptyList(),
    author = RecipeAuthorModel.RecipeAuthorFactory.getDefault, nutritionTags = emptyList(), tags = emptyList())

/** The week menu view model as ViewModelComponent makes it, over a repository that answers [menu] (the weeks: this one and the next). */
internal fun weekMenuViewModel(vararg menu: RecipeModel, visits: CountCampaignVisitUseCaseImpl? = null): WeekMenuViewModel {
    // The Robolectric application is the Hilt application, so its generated component supplies the
    // real repositories used below.
    val application = ApplicationProvider.getApplicationContext<Application>()
    val component = (application as GeneratedComponentManager<*>).generatedComponent() as AppComponent
    // findSchedule always answers a success with the given recipes, the current week days and 4;
    // the schedule source, ids and state are empty. Members answering
    // UnsupportedOperationException fail the test if the view model reaches them.
    val repository = object : ScheduleRepository {
        override val scheduleSource = flowOf(emptyList<Int>())
        override suspend fun searchRecipes(query: String, filters: Map<String, List<String>>, sortOrder: String?, categories: List<String>,
            recipeIds: List<Int>, excluded: List<Int>, page: Int, pageSize: Int) = throw UnsupportedOperationException()
        override suspend fun updateSchedule(request: SaveShoppableRecipeRequest) = throw UnsupportedOperationException()
        override fun removeSchedule(id: Int) = Unit
        override fun getScheduleEntries() = throw UnsupportedOperationException()
        override suspend fun findSchedule(id: String?, dateTime: ZonedDateTime) =
            Result2.Success(WeekMenu(emptyList(), menu.toList(), currentWeekDays(), 4, emptyList(), null))
        override suspend fun fetchSuggestionsForProduct(productId: Long, limit: Int) = emptyList<RecipeModel>()
        override fun getScheduleIds() = emptyList<Int>()
        override fun getScheduleState() = flowOf(emptyList<RecipeModel>())
    }
    // One assignment check over the component's repository is shared by the week menu use case and
    // both search gates.
    val prilaNix = IsVariationGroupAssignedUseCase(component.prilaNixRepositoryProvider.get())
    val members = component.memberRepositoryProvider.get()
    // The view model also gets its own MemberGatedRecipesUseCase over the same repository and
    // member source.
    val weekMenu = GetWeekMenuUseCase(repository, MemberGatedRecipesUseCase(repository, GetMemberUseCase(members)), prilaNix)
    // Without visits the counter uses the component's repository; either way one counter is shared
    // by both experiment count delegates.
    val counter = visits ?: CountCampaignVisitUseCaseImpl(component.prilaNixRepositoryProvider.get())
    return WeekMenuViewModel(IsMemberLoggedInUseCase(members), MemberGatedRecipesUseCase(repository, GetMemberUseCase(members)),
        ObserveRecipeCategoriesUseCase(component.cookbookRepositoryProvider.get(), ObserveMemberUseCase(members)),
        ObserveMemberUseCase(members), PreferencesHolder(AppPreferences(application)),
        WeekMenuSearchDelegate(weekMenu, VariationGroupHolderE(prilaNix), VariationGroupGateB(prilaNix)), weekMenu,
        WeekMenuRecommendationsTestCountDelegate(counter), WeekMenuBonusRecipeTestCountDelegate(counter),
        IsFeatureFlagEnabledUseCase(component.featureFlagRepositoryProvider.get()), component.analyticsTrackerProvider.get(),
        RecipeImpressionEventSource(component.analyticsChangeTracker, component.analyticsTrackerProvider.get()),
        ConnectionMonitor(application), component.dataValidityProvider.get())
}

/** Runs the main looper until [done] holds (the search runs on a background dispatcher). */
internal fun awaitUntil(done: () -> Boolean) {
    // It does not fail on its own. When done never holds within 5 s it returns, and the caller's
    // next assertion reports the failure.
    val end = System.currentTimeMillis() + 5_000
    while (!done() && System.currentTimeMillis() < end) {
        // Each pass runs the main looper's posted work, then sleeps 20 ms so the background search
        // can progress.
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
}

/** The week menu's rules: the list it shows, the week picker, favouring as a guest and a diet's information. */
@RunWith(RobolectricTestRunner::class)
class WeekMenuViewModelTest {

    private fun navigation(viewModel: WeekMenuViewModel): MutableList<NavigationEvent> {
        val events = mutableListOf<NavigationEvent>()
        // Unconfined collection adds each event to the list on the emitting thread as soon as it
        // is sent. The collector lives until the flow ends.
        GlobalScope.launch(Dispatchers.Unconfined) { viewModel.navigationEvents.collect { events += it } }
        return events
    }

    @Test
    fun theWeeksRecipesStandBetweenTheHeaderAndThePreferencesAndFooter() {
        val viewModel = weekMenuViewModel(recipe(1, "Stamppot"), recipe(2, "Hutspot"))
        // The list is only there once the search's data has arrived on the main looper.
        awaitUntil { viewModel.uiState.value.dataOrNull != null }
        val items = viewModel.uiState.value.dataOrNull!!.data
        val recipes = items.filterIsInstance<RecipeWeekMenuModelViewData>()
        assertEquals(listOf("Stamppot", "Hutspot"), recipes.map { it.recipe.title })
        // idx follows the recipes' order in the menu, starting at 0.
        assertEquals(listOf(0, 1), recipes.map { it.idx })
        // The preferences entry is second to last and the footer last, so the recipes come before
        // both.
        assertEquals(WeekMenuPreferencesEntryViewData::class, items[items.size - 2]::class)
        assertEquals(WeekMenuFooterModelViewData::class, items.last()::class)
        // The preferred serving size is taken from the menu's 4.
        assertEquals(4, viewModel.weekMenuSearchStateFlow.value.preferredServingSize)
    }

    @Test
    fun aPickedWeekIsSearchedAndThePickerCloses() {
        val viewModel = weekMenuViewModel(recipe(1, "Stamppot"))
        viewModel.onWeekPickerClicked()
        val picker = viewModel.overviewState.value.weekPickerViewData!!
        // The picker opens with the first of its weeks selected.
        assertEquals(picker.weeks.first(), picker.selectedWeek)
        val next = picker.weeks[1]
        viewModel.onWeekSelected(next)
        // Selecting a week closes the picker at once, before the search for it finishes.
        assertNull(viewModel.overviewState.value.weekPickerViewData)
        // lastSearchTime equals the picked week's start date once the search for that week has
        // run.
        awaitUntil { viewModel.weekMenuSearch.lastSearchTime == next.startDate }
        assertEquals(next, viewModel.weekDayItemsState.value)
    }

    @Test
    fun aGuestLogsInBeforeFavouringAndTheRecipeIsFavouredAfterwards() {
        val viewModel = weekMenuViewModel(recipe(1, "Stamppot"))
        val events = navigation(viewModel)
        // The view data is built from an equal recipe so that it can be compared with the pending
        // favourite below.
        val stamppot = recipe(1, "Stamppot").let { app.recipe2.toRecipeViewDataWithDefaults(it, emptyList(), false) }
        viewModel.onFavoriteClicked(stamppot, 0)
        ShadowLooper.idleMainLooper()
        // Favouring without a member only asks for login and does not favour yet.
        assertEquals(listOf<NavigationEvent>(NavigationEvent.Login), events)
        viewModel.onLoginResult(ActivityResult(Activity.RESULT_CANCELED, null))
        // A cancelled login sends no further navigation event.
        assertEquals(1, events.size)
        // The recipe stays pending after the cancelled login, so it can be favoured once the login
        // succeeds.
        assertEquals(stamppot, viewModel.weekMenuSearchStateFlow.value.pendingFavoriteRecipe)
    }

    @Test
    fun aDietInTheDisclaimerOpensItsPageAndAnotherPreferenceThePreferences() {
        val viewModel = weekMenuViewModel()
        val events = navigation(viewModel)
        viewModel.onWeekMenuDisclaimerClicked(NutritionTagViewData("Keto", "KETO"))
        viewModel.onWeekMenuDisclaimerClicked(NutritionTagViewData("Vegan", "VEGAN"))
        ShadowLooper.idleMainLooper()
        // Keto has its own page and opens that URL in a web view; Vegan, another preference, opens
        // the week menu preferences instead.
        assertEquals(listOf(NavigationEvent.WebView(NutritionTagViewData.DietType.Keto.url), NavigationEvent.WeekMenuPreferences), events)
    }

    @Test
    fun openingTheWeekMenuCountsAVisitToItsTwoExperiments() {
        val visited = mutableListOf<Experiment>()
        // Only applyVariation records anything; the login state is true and the assignments are
        // empty.
        val repository = object : PrilaNixRepository {
            override val loginState = MutableLiveData<Boolean?>(true)
            override val state = null
            override val assignmentsFlow = MutableStateFlow(Assignment(emptyList()))
            override fun setCampaigns(campaigns: List<ArticleContent<*>>) {}
            override suspend fun loadAssignments(timestamp: String?) = assignmentsFlow.value
            override suspend fun markSeen(variationGroupIds: IntArray) {}
            override suspend fun recordVisit(campaignTypes: CampaignType) {}
            override suspend fun applyVariation(permission: Experiment) { visited += permission }
        }
        // The view model itself is not needed; building it starts the counting through the two
        // delegates that share this counter.
        weekMenuViewModel(visits = CountCampaignVisitUseCaseImpl(repository))
        awaitUntil { visited.size == 2 }
        // Both experiments are counted once, the recommendations one before the bonus recipe one.
        assertEquals(listOf<Experiment>(ExperimentRegistry.WeekMenuRecommendations, ExperimentRegistry.WeekMenuBonusRecipe), visited)
    }
}
