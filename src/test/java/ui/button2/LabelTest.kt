/*
 * Draws two labels in one composition and checks that each text is displayed. One goes through
 * LabelButtonContent2 with the Primary level and Regular row; the other calls Label with
 * Secondary, Small and Underline.
 */
package ui.button2

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LabelTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun showsTheLabelOfEachLevel() {
        compose.setContent {
            // LabelButtonContent2 is built and then invoked at once, while Label is called
            // directly as a composable.
            LabelButtonContent2("Add to list", CardListItemContent.Primary, ActionRowComposable.Regular, LabelDecoration.None)()
            Label("Show all", CardListItemContent.Secondary, ActionRowComposable.Small, LabelDecoration.Underline)
        }
        compose.onNodeWithText("Add to list").assertIsDisplayed()
        compose.onNodeWithText("Show all").assertIsDisplayed()
    }
}
