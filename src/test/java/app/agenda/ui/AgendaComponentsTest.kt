package app.agenda.ui

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.checkout.viewdata.OrderStepViewData
import app.checkout.viewdata.headerIconId
import app.label.text.RawString
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An order step of the checkout agenda: its icon from the theme's set, its text, and its extra action that calls back. */
@RunWith(RobolectricTestRunner::class)
class AgendaComponentsTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun extraActionCallsBack() {
        var clicks = 0
        val step = OrderStepViewData({ headerIconId() }, RawString("Pick your slot"), RawString("Change"))
        compose.setContent { AgendaComponents.Render(step, onExtraActionClick = { clicks++ }) }
        compose.onNodeWithText("Pick your slot").assertIsDisplayed()
        compose.onNodeWithText("Change").performClick()
        assertEquals(1, clicks)
    }
}
