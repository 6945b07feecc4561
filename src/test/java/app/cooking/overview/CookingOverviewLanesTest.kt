package app.cooking.overview

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.hilt2.HiltHostActivity
import app.recipe.ui3.CookingHomeFragment
import app.tabs.CookingHomeScreenFactory
import app.tabs4.TabUiStateSaveable
import org.robolectric.Robolectric
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.home.Destination
import app.home.LaneState
import app.home.lanes.SearchFieldLaneViewData
import app.home.lanes.ZalbeBexComponentLaneViewData
import backend.StandInBackend
import ixnobex.RecipeLaneViewData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.ah.appie.app.AppieApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/**
 * The Cooking tab's first page (the recipe overview, made by ViewModelComponent as the tab's CookingHomeScreen
 * gets it) loads its lanes from the cooking flex page "koken-home" of the stand-in backend: the search field,
 * then the recipe lanes; a recipe card opens the recipe, the search field the recipe search.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CookingOverviewLanesTest {
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    private val store = ViewModelStore()

    private fun loadedViewModel(): CookingOverviewViewModel {
        val viewModel = ViewModelComponent(app.generatedComponent() as AppComponent, SavedStateHandle())
            .getHiltViewModelMap().getValue(CookingOverviewViewModel::class.java).get() as CookingOverviewViewModel
        store.put("overview", viewModel)
        val deadline = System.currentTimeMillis() + 20_000
        while (!loaded(viewModel) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return viewModel
    }

    /** Content whose page lanes came in (a loading slot shows as an empty lane until then). */
    private fun loaded(viewModel: CookingOverviewViewModel) =
        (viewModel.overviewState.value as? LaneState.Content)?.lanes.orEmpty().any { it is ZalbeBexComponentLaneViewData }

    private fun recipeLanes(viewModel: CookingOverviewViewModel) =
        (viewModel.overviewState.value as LaneState.Content).lanes
            .mapNotNull { (it as? ZalbeBexComponentLaneViewData)?.zalbeBexViewDataComponent as? RecipeLaneViewData }

    @Test
    fun theCookingTabsRootMakesTheOverviewThatItsFirstPageShows() {
        val host = Robolectric.buildActivity(HiltHostActivity::class.java).setup()
        val activity = host.get()
        val tab = CookingHomeScreenFactory().also { it.uiStateSaveable = TabUiStateSaveable(activity, "CookingTabFragment") }
        // made without a window: the page (hiltViewModel on the root fragment) is not composed, its view model is made as it makes it
        activity.supportFragmentManager.beginTransaction().add(tab, "CookingTabFragment").commitNow()
        tab.childFragmentManager.executePendingTransactions()
        try {
            val root = tab.childFragmentManager.fragments.single() as CookingHomeFragment
            val viewModel = ViewModelProvider(root)[CookingOverviewViewModel::class.java]
            val deadline = System.currentTimeMillis() + 20_000
            while (!loaded(viewModel) && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(20)
            }
            assertTrue("${viewModel.overviewState.value}", recipeLanes(viewModel).isNotEmpty())
        } finally {
            host.pause().stop().destroy()
        }
    }

    @Test
    fun showsTheSearchFieldAndTheRecipeLanesOfThePage() {
        val viewModel = loadedViewModel()
        try {
            // the page's order: the search field comes before the recipe lanes
            val lanes = (viewModel.overviewState.value as LaneState.Content).lanes
            val firstRecipeLane = lanes.indexOfFirst { (it as? ZalbeBexComponentLaneViewData)?.zalbeBexViewDataComponent is RecipeLaneViewData }
            assertTrue("$lanes", lanes.indexOf(SearchFieldLaneViewData) in 0 until firstRecipeLane)
            val snelKlaar = recipeLanes(viewModel).first()
            assertEquals(listOf(1201L, 1202L, 1204L), snelKlaar.items.map { it.id })
            assertEquals(3, recipeLanes(viewModel).size)
        } finally {
            store.clear()
        }
    }

    /** A flex page recipe lane without a link: its show-all opens the recipe search titled by the lane. */
    @Test
    fun aRecipeLanesShowAllOpensTheRecipeSearchTitledByTheLane() {
        val viewModel = loadedViewModel()
        try {
            showAllClick(viewModel)(recipeLanes(viewModel).first(), "Snel klaar")
            val search = runBlocking { withTimeout(5_000) { viewModel.events.first() } } as Destination.RecipeSearch
            assertEquals("Snel klaar", search.recipeSearchArgs.topBarTitle)
        } finally {
            store.clear()
        }
    }

    @Test
    fun aRecipeCardOpensItsRecipeAndTheSearchFieldTheRecipeSearch() {
        val viewModel = loadedViewModel()
        try {
            val recipe = recipeLanes(viewModel).first().items[1]
            viewModel.onRecipeLaneItemClicked(recipe, 1, "Snel klaar", 1)
            val opened = runBlocking { withTimeout(5_000) { viewModel.events.first() } }
            assertEquals(1202L, (opened as Destination.RecipeDetails2).recipeArgs.recipeId)

            viewModel.onSearchClicked()
            val search = runBlocking { withTimeout(5_000) { viewModel.events.first() } }
            assertTrue("$search", search is Destination.RecipeSearch)
        } finally {
            store.clear()
        }
    }

    companion object {
        private var standIn: StandInBackend? = null

        /** The stand-in backend answers before the application (and so the app's clients) is made. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
