/*
 * Invokes a LabelledContentLambda directly as a composable and checks that its text argument is
 * displayed.
 */
package app.buttons2

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LabelledContentLambdaTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun recomposesTheLabelWithItsText() {
        // The instance is called with currentComposer and 0 inside setContent, so it composes
        // straight into the test's content.
        compose.setContent { LabelledContentLambda(0, "Jan Jansen", true).invoke(currentComposer, 0) }
        compose.onNodeWithText("Jan Jansen").assertIsDisplayed()
    }
}
