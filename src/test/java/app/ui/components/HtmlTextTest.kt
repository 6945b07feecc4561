/*
 * Renders HtmlText with a two-item unordered list at a fixed font size and checks the text it
 * produces.
 */
package app.ui.components

import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The HTML text of product and help screens: list items become bullet lines. */
@RunWith(RobolectricTestRunner::class)
class HtmlTextTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun listItemsBecomeBulletLines() {
        compose.setContent { HtmlText("<ul><li>Milk</li><li>Eggs</li></ul>", style = TextStyle(fontSize = 14.sp)) }
        // The node is found by a substring of the first item, and then both items are asserted on
        // that same node, so both must render within one text, each after a bullet glyph.
        compose.onNodeWithText("Milk", substring = true)
            .assertTextContains("● Milk", substring = true)
            .assertTextContains("● Eggs", substring = true)
    }
}
