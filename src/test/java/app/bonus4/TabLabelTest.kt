/*
 * Renders TabLabel unselected and reads the colour of its laid-out text through semantics.
 */
package app.bonus4

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.text.TextLayoutResult
import app.ui.theme3.Colors
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A bonus tab's label: an unselected tab shows its label in the unselected label colour. */
@RunWith(RobolectricTestRunner::class)
class TabLabelTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun anUnselectedTabIsRecoloured() {
        compose.setContent { TabLabel(selected = false, label = "Next week") }
        val layouts = mutableListOf<TextLayoutResult>()
        // The GetTextLayoutResult action fills the list with the text's layout, whose input style
        // carries the colour used; !! fails if the node lacks the action.
        compose.onNodeWithText("Next week").fetchSemanticsNode()
            .config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        // No theme wraps TabLabel here, so the expected colour is a default Colors() instance's
        // unselectedLabel.
        assertEquals(Colors().unselectedLabel, layouts[0].layoutInput.style.color)
    }
}
