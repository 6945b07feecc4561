/*
 * Builds a short-description section from two HTML strings, composes ItemList over its
 * descriptionsText, and finds each rendered item by its exact text.
 */
package app.feed.ui

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.fir.viewdata.FirShortDescriptionViewDataExpandable
import app.label.text.RawString
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The product page's short description: each line is one bulleted item, its HTML laid out and trimmed. */
@RunWith(RobolectricTestRunner::class)
class ItemListTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun eachDescriptionLineIsOneTrimmedItem() {
        val section = FirShortDescriptionViewDataExpandable(
            listOf(RawString("<p>Keep\n   cool and dry</p>\n"), RawString("  Contains <b>nuts</b> ")),
            isExpanded = true,
        )
        compose.setContent { ItemList(section.descriptionsText) }
        // The newline and the spaces inside the first paragraph vanish, giving "Keepcool"; the
        // tags, the trailing newline and the outer spaces of the second string are stripped.
        compose.onNodeWithText("Keepcool and dry").assertExists()
        compose.onNodeWithText("Contains nuts").assertExists()
    }
}
