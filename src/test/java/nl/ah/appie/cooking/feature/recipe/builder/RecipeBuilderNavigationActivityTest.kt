package nl.ah.appie.cooking.feature.recipe.builder

import androidx.test.core.app.ApplicationProvider
import app.models.RecipeBuilderNavigationArgs
import app.navigation8.DefaultIntentFactory
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The recipe builder, opened by the recipe detail's edit (the intent factory's intent): injected, it shows the scraper page. */
@RunWith(RobolectricTestRunner::class)
class RecipeBuilderNavigationActivityTest {
    @Test
    fun theEditIntentOpensTheBuilderAtTheScraperPage() {
        val app = ApplicationProvider.getApplicationContext<AppieApplication>()
        val intent = DefaultIntentFactory(app).createRecipeBuilderIntent(RecipeBuilderNavigationArgs())
        assertEquals(RecipeBuilderNavigationActivity::class.java.name, intent.component!!.className)

        val controller = Robolectric.buildActivity(RecipeBuilderNavigationActivity::class.java, intent).setup()
        try {
            val activity = controller.get()
            assertNotNull(activity.fragmentFactory)
            // the start destination the intent names (the scraper page's text field keeps a window of a Compose test
            // from getting idle: the page itself is checked by its view model's test)
            assertEquals("recipe_scraper", activity.title)
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
