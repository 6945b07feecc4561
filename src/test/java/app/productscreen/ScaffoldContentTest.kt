/*
 * Renders ScaffoldContent over a mutable state holder and checks three things: the top bar shows
 * the title the current state carries, the title updates when the state changes from loading to
 * success, and the back button reports a press.
 */
package app.productscreen

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.fenvotia.presentation.TitledState
import app.label.text.RawString
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sub-taxonomy overview's top bar: the state's title, following the state, and the back button. */
@RunWith(RobolectricTestRunner::class)
class ScaffoldContentTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theTopBarShowsTheCurrentTitleAndGoesBack() {
        var backs = 0
        val state = mutableStateOf<TitledState>(TitledState.Loading(RawString("Zuivel")))
        compose.setContent { ScaffoldContent(onBackPressed = { backs++ }, stateValue = state) }
        compose.onNodeWithText("Zuivel").assertExists()

        // Replacing the state's value recomposes the bar, so the new title is expected without
        // setting the content again.
        state.value = TitledState.Success(RawString("Kaas"), emptyList(), showNix18 = false)
        compose.onNodeWithText("Kaas").assertExists()
        // The back button is found by its content description, and one click should raise the
        // counter exactly once.
        compose.onNodeWithContentDescription("NavigationBack").performClick()
        assertEquals(1, backs)
    }
}
