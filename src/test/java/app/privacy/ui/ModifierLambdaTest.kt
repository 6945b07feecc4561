/*
 * Composes the content that ModifierLambda returns inside a provider that supplies
 * ThemeLocals.shapes. It then checks that both texts are shown and that one click on the button
 * runs the callback once.
 */
package app.privacy.ui

import android.content.Context
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.label.text.RawString
import app.ui.theme3.Shapes
import app.ui.theme3.ThemeLocals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The privacy dialog's restart lambda redraws the title and body it holds; its button reports the tap. */
@RunWith(RobolectricTestRunner::class)
class ModifierLambdaTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theReplayedDialogShowsItsTextsAndReportsTheButtonTap() {
        // Counts how many times the dismiss callback runs.
        var dismissed = 0
        compose.setContent {
            CompositionLocalProvider(ThemeLocals.shapes provides Shapes()) {
                // ModifierLambda returns a composable function, so it is invoked directly with the
                // current composer and 0.
                ModifierLambda(Modifier, RawString("Privacy"), RawString("Your data stays yours"), { dismissed++ }, 0, 0)
                    .invoke(currentComposer, 0)
            }
        }
        compose.onNodeWithText("Privacy").assertExists()
        compose.onNodeWithText("Your data stays yours").assertExists()
        // The button label is looked up by a raw string resource id, so the test follows whatever
        // text that resource holds.
        val button = ApplicationProvider.getApplicationContext<Context>().getString(2131954339)
        // Searching the unmerged tree finds the label's own text node even if a parent merges its
        // children's semantics.
        compose.onNodeWithText(button, useUnmergedTree = true).performClick()
        // One click must give exactly one call: not zero and not two.
        assertEquals(1, dismissed)
    }
}
