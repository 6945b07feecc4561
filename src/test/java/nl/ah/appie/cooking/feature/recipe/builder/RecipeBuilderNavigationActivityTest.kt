package nl.ah.appie.cooking.feature.recipe.builder

import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.models.RecipeBuilderNavigationArgs
import app.navigation8.DefaultIntentFactory
import com.eldevex.albertheijn.R
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The recipe builder, opened by the recipe detail's edit (the intent factory's intent): injected, it shows the scraper page. */
@RunWith(RobolectricTestRunner::class)
class RecipeBuilderNavigationActivityTest {

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    @Test
    fun theEditIntentOpensTheBuilderAtTheScraperPage() {
        val app = ApplicationProvider.getApplicationContext<AppieApplication>()
        val intent = DefaultIntentFactory(app).createRecipeBuilderIntent(RecipeBuilderNavigationArgs())
        assertEquals(RecipeBuilderNavigationActivity::class.java.name, intent.component!!.className)

        val controller = Robolectric.buildActivity(RecipeBuilderNavigationActivity::class.java, intent).setup()
        try {
            val activity = controller.get()
            ShadowLooper.idleMainLooper()
            assertNotNull(activity.fragmentFactory)
            assertEquals("recipe_scraper", activity.title)
            val compose = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            val root = (compose.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
            assertTrue(texts(root).contains(activity.getString(R.string.recipe_scraper_title)))
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
