/*
 * Renders HelpContent in a Compose test rule with a fixed title and footer, changing only the help
 * section type. The tests check which contact rows appear and which index the FAQ click callback
 * receives.
 */
package app.help

import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.label.text.RawString
import content.view.FaqViewState
import content.view.FaqViewState.ContentState.HelpSectionType
import content.view.FooterViewData
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HelpContentTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Each test calls show once. onFaqClick defaults to a no-op, so tests that only check
     * visibility need not pass one. onCmsClick is ignored in every test.
     */
    private fun show(sectionType: HelpSectionType, onFaqClick: (Int) -> Unit = {}) = compose.setContent {
        HelpContent(
            modifier = Modifier,
            viewData = FaqViewState.ContentState(
                title = RawString("Payment help"),
                footer = FooterViewData(RawString("FAQ"), emptyList()),
                helpSectionType = sectionType,
                navIconType = FaqViewState.NavIconType.CLOSE,
            ),
            onFaqClick = onFaqClick,
            onCmsClick = { _, _ -> },
        )
    }

    @Test
    fun showsTheTitleAndReportsTheChatClick() {
        val clicks = mutableListOf<Int>()
        show(HelpSectionType.DCT_ONLY) { clicks += it }
        compose.onNodeWithText("Payment help").assertIsDisplayed()
        compose.onNodeWithText("Help chat with our team").performClick()
        // Clicking the chat row must call onFaqClick exactly once, with index 1.
        assertEquals(listOf(1), clicks)
        // With DCT_ONLY the e-mail row is not in the tree at all. The next test shows that
        // DCT_AND_IDEAL adds it.
        compose.onNodeWithText("Help send us an e mail").assertDoesNotExist()
    }

    @Test
    fun theEmailRowShowsOnlyWithIdeal() {
        show(HelpSectionType.DCT_AND_IDEAL)
        compose.onNodeWithText("Help send us an e mail").assertExists()
    }
}
