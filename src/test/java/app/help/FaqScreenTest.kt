/*
 * Renders FaqScreen with a DCT view state that holds a title, a subtitle and a footer with one
 * question. The test checks that the texts are displayed and that the footer title is at least
 * 200dp wide. It then checks that clicking the back icon calls onFaqClick with GENERAL_ROOT. The
 * back icon is found by its content description, which is read from the app's string resources.
 */
package app.help

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertWidthIsAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.eldevex.albertheijn.R
import androidx.compose.ui.test.performClick
import app.label.text.RawString
import checkout.orderoverview.faq.FaqSection
import content.view.CmsViewData
import content.view.FaqViewState
import content.view.FooterViewData
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The payment FAQ's DCT page as the DCT mapper builds it: its texts and questions; its back arrow opens the overview. */
@RunWith(RobolectricTestRunner::class)
class FaqScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun dctPageShowsItsTextsAndBackOpensTheOverview() {
        // Records the section passed to onFaqClick; it stays null if the back click never reaches
        // that callback.
        var opened: FaqSection? = null
        compose.setContent {
            // Only onFaqClick is observed, and the other callbacks do nothing.
            FaqScreen(
                viewData = FaqViewState.DctState(
                    title = RawString("Pay with your debit card"),
                    subtitle = RawString("Safe and fast"),
                    footer = FooterViewData(RawString("Questions"), listOf(CmsViewData(RawString("Is it safe?"), RawString("Yes."), false))),
                    navIconType = FaqViewState.NavIconType.BACK,
                ),
                onClosePressed = {},
                onFaqClick = { opened = it },
                onCmsClick = { _, _ -> },
                onHowIdealWorksClick = {},
            )
        }

        compose.onNodeWithText("Pay with your debit card").assertIsDisplayed()
        compose.onNodeWithText("Is it safe?").assertIsDisplayed()
        // the questions' title spans the phone (its content's max width, not a 16dp column)
        compose.onNodeWithText("Questions").assertIsDisplayed().assertWidthIsAtLeast(200.dp)
        // The description is looked up from the string resource, not hard-coded in the test.
        compose.onNodeWithContentDescription(
            ApplicationProvider.getApplicationContext<Context>().getString(R.string.back_icon_content_content_description_text),
        ).performClick()
        // With NavIconType.BACK, the back icon reports GENERAL_ROOT through onFaqClick;
        // onClosePressed plays no part in this check.
        assertEquals(FaqSection.GENERAL_ROOT, opened)
    }
}
