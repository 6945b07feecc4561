/*
 * Builds RecipeDetailVideoActivity under Robolectric with a recipe id and a video URL in its
 * intent. It then sends a back press through the activity's OnBackPressedDispatcher and checks two
 * things: that the activity is finishing, and that the RecipeSummaryViewModel scoped to it still
 * carries the id from the intent.
 */
package nl.ah.appie.cooking.feature.recipe.video.presentation

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.recipe.detail.RecipeSummaryViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A recipe's video: leaving it by back ends the screen, its view model holding the recipe it tracks. */
@RunWith(RobolectricTestRunner::class)
class RecipeDetailVideoActivityTest {

    @Test
    fun backLeavesTheVideoOfTheRecipe() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), RecipeDetailVideoActivity::class.java)
            .putExtra("recipe-id", "r7").putExtra("bbw-video-url", "https://video.example/clip.json")
        val activity = Robolectric.buildActivity(RecipeDetailVideoActivity::class.java, intent).setup().get()

        activity.onBackPressedDispatcher.onBackPressed()

        assertTrue(activity.isFinishing)
        // ViewModelProvider(activity) goes through the activity's ViewModelStore, so a model the
        // activity already holds is returned rather than a second one.
        assertEquals("r7", ViewModelProvider(activity)[RecipeSummaryViewModel::class.java].recipeId)
    }
}
