/*
 * Composes the decorations on a fixed 320 by 470 dp screen and counts the clickable stamps. It
 * then clicks each stamp in turn, reading the trigger count after every click.
 */
package app.banner

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performSemanticsAction
import app.windowsize.ScreenSize
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Stamps placed past the screen's width are dropped; of the rest only the one at the index starts the easter egg. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h470dp")
class DecorationLayoutTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun onlyTheIndexedVisibleStampTriggersTheEasterEgg() {
        var triggers = 0
        compose.setContent {
            layoutDecorations(ScreenSize.Large, "file:///none.png", index = 7, onEasterEggTriggerClick = { triggers++ })
        }
        val stamps = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        // Five stamps keep a click action at this width.
        assertEquals(5, stamps.size)
        (0 until 5).forEach { i ->
            compose.onAllNodes(hasClickAction())[i].performSemanticsAction(SemanticsActions.OnClick)
            // Lets the click's effects settle before triggers is read.
            compose.waitForIdle()
            // The count stays 0 for the first two clicks and is 1 from the third on. So only the
            // stamp at position 2 in this list fires, and the two stamps after it add nothing.
            assertEquals(if (i < 2) 0 else 1, triggers)
        }
    }
}
