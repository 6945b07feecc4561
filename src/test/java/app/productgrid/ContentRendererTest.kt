/*
 * Builds a CategoryState.ErrorState with a title and an empty progress indicator, composes what
 * ContentRenderer returns for it, and looks for the title text on screen.
 */
package app.productgrid

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.label.text.RawString
import app.viewdata2.CategoryState
import evteTro.presenter.ProgressIndicatorState
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A bonus category that failed to load still shows its title. */
@RunWith(RobolectricTestRunner::class)
class ContentRendererTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun errorStateShowsTheCategoryTitle() {
        val state = CategoryState.ErrorState(RawString("Kaas"), ProgressIndicatorState.EMPTY)
        // ContentRenderer(state) returns a composable, which the trailing () calls inside
        // setContent.
        compose.setContent { ContentRenderer(state)() }
        compose.onNodeWithText("Kaas").assertIsDisplayed()
    }
}
