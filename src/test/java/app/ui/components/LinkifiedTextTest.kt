/*
 * Drives LinkifiedText with real touch input. onTextLayout captures the layout, tapAt turns a
 * character offset into a screen point, and the assertions check which link handler ran. The first
 * test relies on a URL detected in the text itself, the second on a word passed in through
 * existingLinks.
 */
package app.ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A tap on a link of a linkified text calls the handler with that link; a tap beside it does nothing (native graphics, so glyphs have widths). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LinkifiedTextTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Set by the composable's onTextLayout callback; tapAt dereferences it, so it may be called
     * only after a layout has run.
     */
    private var layout: TextLayoutResult? = null

    private fun tapAt(offset: Int) {
        // Taps the centre of the glyph box at this offset, so the composable's hit test must map
        // that point back to the same character.
        val box = layout!!.getBoundingBox(offset)
        compose.onRoot().performTouchInput { click(box.center) }
        compose.waitForIdle()
    }

    @Test
    fun tapOnLinkCallsHandlerWithIt() {
        val text = "Visit https://www.example.com/help today"
        val links = mutableListOf<String>()
        compose.setContent {
            LinkifiedText(text = text, linkColor = Color.Blue, onTextLayout = { layout = it }, onLinkClick = { links += it })
        }
        compose.waitForIdle()
        // Offset 1 lies inside "Visit", before the URL starts, so no link should be reported.
        tapAt(1)
        assertEquals(emptyList<String>(), links)
        tapAt(text.indexOf("example"))
        assertEquals(listOf("https://www.example.com/help"), links)
    }

    @Test
    fun givenLinkRunsItsAction() {
        val text = "Read the terms first"
        var opened = 0
        compose.setContent {
            // existingLinks pairs the word "terms" with the action a tap on it should run, and no
            // onLinkClick is given.
            LinkifiedText(text = text, existingLinks = Pair("terms", { opened++ }), linkColor = Color.Blue,
                onTextLayout = { layout = it })
        }
        compose.waitForIdle()
        // One character into "first" falls outside the link, while two characters into "terms"
        // falls on it, so the counter goes from 0 to 1.
        tapAt(text.indexOf("first") + 1)
        assertEquals(0, opened)
        tapAt(text.indexOf("terms") + 2)
        assertEquals(1, opened)
    }
}
