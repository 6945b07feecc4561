package app.cooking.overview

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.home.LaneState
import app.home.lanes.CmsLaneViewDataCooking
import app.home.lanes.MemberLaneState
import app.home.lanes.ThemePagesLaneViewData
import app.home.Destination
import app.search5.RecipeSearchType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import app.home.lanes.NewCookingRecipesLaneViewData
import backend.StandInBackend
import nl.ah.appie.app.AppieApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.oauth.token.LoginCredentials
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/**
 * The recipe overview's hard-coded lanes of the stand-in's "koken-home" page load their own recipes: the new recipes
 * lane those the recipe search finds under its filter (veel-gebruikt = nu-in-het-magazine), the week menu lane the
 * week's recommended recipes (its show-all the week menu page), the CMS lane the custom lanes' recipes;
 * a theme of the theme pages lane opens the recipe search as its theme page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CookingOverviewRecipeLanesTest {
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    private val store = ViewModelStore()

    private fun lanes(viewModel: CookingOverviewViewModel) = (viewModel.overviewState.value as? LaneState.Content)?.lanes.orEmpty()

    /** Signs the stand-in's test member in (the week menu lane is the member's week menu only then). */
    private fun signIn() {
        val code = standIn?.signInCode() ?: error("no stand-in backend runs")
        val members = (app.generatedComponent() as AppComponent).memberRepositoryProvider.get()
        val signedIn = GlobalScope.async(Dispatchers.IO) { members.verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, code) }
        val deadline = System.currentTimeMillis() + 30_000
        while (!signedIn.isCompleted && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertTrue("the test member is signed in", runBlocking { signedIn.await() })
    }

    /** Signed out, the week menu lane is the log-in prompt over the week menu's preferences; its action signs in. */
    @Test
    fun signedOutTheWeekMenuLaneIsTheLogInPrompt() {
        val viewModel = ViewModelComponent(app.generatedComponent() as AppComponent, SavedStateHandle())
            .getHiltViewModelMap().getValue(CookingOverviewViewModel::class.java).get() as CookingOverviewViewModel
        store.put("overview", viewModel)
        try {
            val deadline = System.currentTimeMillis() + 20_000
            while (lanes(viewModel).none { it is MemberLaneState.NotLoggedIn } && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(20)
            }
            assertTrue(lanes(viewModel).none { it is MemberLaneState.MemberWeekMenu })
            val prompt = lanes(viewModel).filterIsInstance<MemberLaneState.NotLoggedIn>().single()
            assertEquals(listOf("Vegetarisch", "Snel klaar"), prompt.preferences.map { it.label })
            RetryAction(0, 0, CookingOverviewViewModel::class.java, viewModel, "onLoginClicked", "onLoginClicked()V")()
            assertEquals(Destination.Login, runBlocking { withTimeout(5_000) { viewModel.events.first() } })
        } finally {
            store.clear()
        }
    }

    @Test
    fun theHardCodedLanesLoadTheirRecipes() {
        signIn()
        val viewModel = ViewModelComponent(app.generatedComponent() as AppComponent, SavedStateHandle())
            .getHiltViewModelMap().getValue(CookingOverviewViewModel::class.java).get() as CookingOverviewViewModel
        store.put("overview", viewModel)
        try {
            val deadline = System.currentTimeMillis() + 20_000
            while ((lanes(viewModel).none { it is NewCookingRecipesLaneViewData } || lanes(viewModel).none { it is MemberLaneState.MemberWeekMenu } ||
                    lanes(viewModel).none { it is CmsLaneViewDataCooking } || lanes(viewModel).none { it is ThemePagesLaneViewData }) &&
                System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(20)
            }
            val newRecipes = lanes(viewModel).filterIsInstance<NewCookingRecipesLaneViewData>().single()
            assertEquals(listOf(1203L, 1204L), newRecipes.lane.items.map { it.id })
            val weekMenu = lanes(viewModel).filterIsInstance<MemberLaneState.MemberWeekMenu>().single()
            assertEquals(listOf(1201L, 1202L, 1203L, 1204L), weekMenu.recipes.map { it.id })
            // the week menu lane's show-all opens the week menu page (Back: the week menu screen on the tab)
            weekMenuClick(viewModel)(false, weekMenu.recipes, "Weekmenu")
            assertEquals(Destination.Back, runBlocking { withTimeout(5_000) { viewModel.events.first() } })
            // the CMS lanes (custom lanes by REST), each with its recipes
            val cms = lanes(viewModel).filterIsInstance<CmsLaneViewDataCooking>().first { it.id == "snel-klaar" }
            assertEquals(listOf(1201L, 1202L, 1204L), cms.lane.items.map { it.id })
            // the theme pages lane: a theme opens the recipe search as its theme page, its recipes first
            val themes = lanes(viewModel).filterIsInstance<ThemePagesLaneViewData>().single().themes
            assertEquals(listOf("Snel klaar", "Vegetarisch", "Hollandse pot"), themes.map { it.title })
            viewModel.onThemeClicked(themes[0], 0)
            val search = runBlocking { withTimeout(5_000) { viewModel.events.first() } } as Destination.RecipeSearch
            assertEquals(RecipeSearchType.THEME_PAGE, search.recipeSearchArgs.recipeSearchType)
            assertEquals(listOf(1201, 1202, 1204), search.recipeSearchArgs.priorityRecipeIds)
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
