/*
 * Renders showServings inside a CompositionLocalProvider that supplies Shapes, then finds the plus
 * control by a content description read from the app's string resources. A click must report the
 * next serving count through the callback. ServingState.Unavailable must produce no node with that
 * description at all.
 */
package app.bubble.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.recipe.viewdata.ServingSizeViewData
import app.recipe.viewdata.ServingState
import app.ui.theme3.Shapes
import app.ui.theme3.ThemeLocals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The servings stepper reports the next count; a recipe without servings gets no stepper. */
@RunWith(RobolectricTestRunner::class)
class ServingsSectionTest {
    @get:Rule
    val compose = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    // The stepper reads the theme's shapes, which the app's theme provides.
    private fun themed(content: @Composable () -> Unit) =
        compose.setContent { CompositionLocalProvider(ThemeLocals.shapes provides Shapes(), content = content) }

    @Test
    fun plusReportsOneServingMore() {
        // Stays -1 if the callback never fires.
        var reported = -1
        // 4 servings in the range 1 to 12 with step 1, so one step up gives 5.
        val state = ServingState.Initial(ServingSizeViewData(currentServings = 4, range = 1..12, step = 1, type = "personen"))
        themed { showServings(Modifier, state) { reported = it } }
        // useUnmergedTree finds the icon's own description even where its semantics are merged
        // into a parent.
        compose.onNodeWithContentDescription(context.getString(2131952964), useUnmergedTree = true).performClick()
        assertEquals(5, reported)
    }

    @Test
    fun unavailableServingsShowNoStepper() {
        themed { showServings(Modifier, ServingState.Unavailable) {} }
        // Zero nodes with the plus description means no stepper was drawn.
        compose.onAllNodesWithContentDescription(context.getString(2131952964), useUnmergedTree = true).assertCountEquals(0)
    }
}
