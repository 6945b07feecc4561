/*
 * Renders RatingSection for a rated, an unrated and a hidden recipe, and looks up texts by the
 * app's string resources. The expected strings are read through the application context, so they
 * match what the composable resolves. Each test sets its own content on a fresh compose rule.
 */
package app.bubble.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.recipe.viewdata.RatingViewData2
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The recipe rating section: its title and description follow the rating; hidden, it shows nothing. */
@RunWith(RobolectricTestRunner::class)
class RatingComponentsTest {
    @get:Rule
    val compose = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun ratedRecipeShowsTheRatedTitleAndItsRatingsDescription() {
        // Rating 3 is the rated case; rating 0 below is the unrated one.
        compose.setContent { RatingSection(Modifier, RatingViewData2(rating = 3), visible = true) {} }
        compose.onNodeWithText(context.getString(2131954108)).assertExists()
        compose.onNodeWithText(context.getString(2131954103)).assertExists()
    }

    @Test
    fun unratedRecipeShowsThePrompt() {
        compose.setContent { RatingSection(Modifier, RatingViewData2(rating = 0), visible = true) {} }
        // Both title and description come from other resources than in the rated case.
        compose.onNodeWithText(context.getString(2131954107)).assertExists()
        compose.onNodeWithText(context.getString(2131954100)).assertExists()
    }

    @Test
    fun hiddenSectionShowsNothing() {
        compose.setContent { RatingSection(Modifier, RatingViewData2(rating = 3), visible = false) {} }
        // Zero matches for the rated title shows that nothing was composed for the hidden section.
        compose.onAllNodesWithText(context.getString(2131954108)).assertCountEquals(0)
    }
}
