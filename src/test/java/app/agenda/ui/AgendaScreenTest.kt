/*
 * Renders AgendaScreen.Content with two steps and a tip, and records by name which callbacks fire,
 * in click order. Only the second step has extra action text, so clicking it should reach
 * onClickSetAgenda, and the OK button should reach onCloseCheckOut.
 */
package app.agenda.ui

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.checkout.viewdata.FeedbackData
import app.checkout.viewdata.OrderStepViewData
import app.checkout.viewdata.ViewState
import app.label.text.RawString
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The order completed step's screen: its steps, the tip under them, the calendar action of a step that offers one
 * and the OK button that closes checkout.
 */
@RunWith(RobolectricTestRunner::class)
class AgendaScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun showsTheStepsAndHandsOnTheCalendarActionAndTheClose() {
        val clicks = mutableListOf<String>()
        // The first step's extra action is null, so the screen offers only one calendar action to
        // click.
        val content = ViewState.Content(
            title = RawString("Bedankt voor je bestelling"),
            payment = null,
            steps = listOf(
                OrderStepViewData({ R.drawable.ic_chat }, RawString("Bestelling geplaatst"), null),
                OrderStepViewData({ R.drawable.ic_chat }, RawString("Bezorging morgen"), RawString("Zet in agenda")),
            ),
            extra = FeedbackData.TipFeedback(RawString("Tip"), RawString("Betaal met iDEAL")),
            snackBarMessageViewData = null,
        )

        compose.setContent {
            AgendaScreen.Content(
                viewData = content,
                onClickSetAgenda = { clicks += "agenda" },
                onClickOblanor = { clicks += "oblanor" },
                onSnackBarDismissed = {},
                onCloseCheckOut = { clicks += "close" },
            )
        }

        compose.onNodeWithText("Bestelling geplaatst").assertExists()
        compose.onNodeWithText("Betaal met iDEAL").assertExists()
        // performScrollTo brings the action into view before the click, because the steps and tip
        // above it may push it past the visible area.
        compose.onNodeWithText("Zet in agenda").performScrollTo().performClick()
        // ignoreCase lets the lookup find the button whatever case its OK text is shown in.
        compose.onNodeWithText("OK", ignoreCase = true).performClick()
        // onClickOblanor must not fire here: only the agenda click and the close are expected, in
        // that order.
        assertEquals(listOf("agenda", "close"), clicks)
    }
}
