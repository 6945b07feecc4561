/*
 * Builds the quantity content from a default text style and black, composes it for a count of 3,
 * and checks that the node with the self-scan quantity tag shows that number.
 */
package app.favourite.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.text.TextStyle
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The scanned item's quantity badge shows the count under the self-scan screen's quantity tag. */
@RunWith(RobolectricTestRunner::class)
class QuantityAnimationContentTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theQuantityIsShownUnderTheSelfScanQuantityTag() {
        val content = QuantityAnimationContent(TextStyle(), Color.Black)
        compose.setContent { content(3) }

        // assertTextEquals compares the node's whole text, so any prefix or suffix around the
        // count fails.
        compose.onNodeWithTag("belbetor_text_quantity").assertTextEquals("3")
    }
}
