/*
 * Renders HtmlText and PlainText in one column from the same kind of view data and finds each by
 * its shown text.
 */
package app.delivery.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Alignment
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.label.text.RawString
import app.ui.viewdata3.AlignedTextViewData
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A delivery card's HTML text shows its words without the markup; the plain text shows the string as it is. */
@RunWith(RobolectricTestRunner::class)
class HtmlTextScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun markupIsParsedOnlyByHtmlText() {
        compose.setContent {
            Column {
                HtmlText(AlignedTextViewData(Alignment.Start, RawString("<b>Bring</b> your <i>bags</i>")))
                PlainText(AlignedTextViewData(Alignment.End, RawString("<b>as is</b>")))
            }
        }
        // "<b>Bring</b> your <i>bags</i>" must be found as "Bring your bags": the tags are read as
        // markup and only the words remain.
        compose.onNodeWithText("Bring your bags").assertIsDisplayed()
        // PlainText keeps the tags as literal characters; the two alignments are not checked.
        compose.onNodeWithText("<b>as is</b>").assertIsDisplayed()
    }
}
