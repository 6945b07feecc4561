/*
 * Takes the recipe builder route from the intent the app builds for an own recipe and makes
 * RecipeBuilderViewModel for it through the ViewModelComponent. It then renders
 * RecipeBuilderContent over that view model and checks that typing a title and clicking the
 * cooking time label reach the view model's state. The view model is read directly after the UI
 * actions, so the composition is first allowed to go idle.
 */
package recipebuilder

import androidx.compose.runtime.collectAsState
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.models.RecipeBuilderNavigationArgs
import app.navigation8.DefaultIntentFactory
import app.theme5.AppThemeFromSettings
import com.eldevex.albertheijn.R
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The builder page's form, on the route the cookbook's "own recipe" opens, over the view model the component makes. */
@RunWith(RobolectricTestRunner::class)
class RecipeBuilderFormTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theOwnRecipeRouteShowsTheFormAndItsInputsEditTheRecipe() {
        val app = ApplicationProvider.getApplicationContext<AppieApplication>()
        val route = DefaultIntentFactory(app).createRecipeBuilderIntent(RecipeBuilderNavigationArgs(openBuilder = true))
            .getStringExtra("START_DESTINATION")!!
        assertEquals("recipe_builder", route.substringBefore("/"))
        val viewModel = ViewModelComponent(app.generatedComponent() as AppComponent,
            SavedStateHandle(mapOf("routeArgs" to route.substringAfter("/"))))
            .hiltViewModelMap.getValue(RecipeBuilderViewModel::class.java).get() as RecipeBuilderViewModel

        // in the theme the activity gives its pages
        compose.setContent {
            AppThemeFromSettings {
                RecipeBuilderContent(viewModel.draftRecipe, viewModel, viewModel.stateFlow.collectAsState(),
                    viewModel.dismissState.collectAsState())
            }
        }
        // a new recipe: its page title, the title field (by its hint), servings 1
        compose.onNodeWithText(app.getString(R.string.recipe_builder_mapper_text_3)).assertExists()
        // the first field is the title's
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Stamppot")
        // Scrolling first makes sure the label is in view so the click reaches it.
        compose.onNodeWithText(app.getString(R.string.recipe_builder_cooking_time_label)).performScrollTo().performClick()
        compose.waitForIdle()
        assertEquals("Stamppot", viewModel.state.value.recipe.title)
        // The click on the cooking time label sets the section state to true.
        assertEquals(true, viewModel.sectionStateFlow.value)
    }
}
