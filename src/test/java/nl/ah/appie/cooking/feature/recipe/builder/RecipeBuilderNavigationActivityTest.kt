package nl.ah.appie.cooking.feature.recipe.builder

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import app.models.RecipeBuilderNavigationArgs
import app.navigation8.DefaultIntentFactory
import com.eldevex.albertheijn.R
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The recipe builder, opened by the recipe detail's edit (the intent factory's intent): injected, it shows the scraper page. */
@RunWith(RobolectricTestRunner::class)
class RecipeBuilderNavigationActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theEditIntentOpensTheBuilderAtTheScraperPage() {
        val app = ApplicationProvider.getApplicationContext<AppieApplication>()
        val intent = DefaultIntentFactory(app).createRecipeBuilderIntent(RecipeBuilderNavigationArgs())
        assertEquals(RecipeBuilderNavigationActivity::class.java.name, intent.component!!.className)

        val controller = Robolectric.buildActivity(RecipeBuilderNavigationActivity::class.java, intent).setup()
        try {
            val activity = controller.get()
            assertNotNull(activity.fragmentFactory)
            assertEquals("recipe_scraper", activity.title)
            val title = activity.getString(R.string.recipe_scraper_title)
            compose.waitUntil(10_000) {
                ShadowLooper.idleMainLooper()
                compose.onAllNodes(hasText(title)).fetchSemanticsNodes().isNotEmpty()
            }
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
