/*
 * Renders QuickEntryCard with raw title and subtitle texts and no image, checks that both texts
 * are displayed, and checks that a tap calls onClickListener once.
 */
package app.ui.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.label.text.RawString
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuickEntryCardTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun showsTitleAndSubtitleAndReportsClicks() {
        var clicks = 0
        compose.setContent {
            // image is null, so the card is composed and clicked without any picture.
            QuickEntryCard(
                modifier = Modifier,
                title = RawString("Latest magazine"),
                subtitle = RawString("Read it now"),
                image = null,
                onClickListener = { clicks++ },
            )
        }
        compose.onNodeWithText("Latest magazine").assertIsDisplayed()
        compose.onNodeWithText("Read it now").assertIsDisplayed()
        // This test sets no tag itself, so QuickEntryCard must tag its clickable node with this
        // name for the lookup to succeed.
        compose.onNodeWithTag("QuickEntryCard").performClick()
        assertEquals(1, clicks)
    }
}
