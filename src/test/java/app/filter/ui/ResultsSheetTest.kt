/*
 * Composes ResultsSheet with an Idle campaign state, a body slot and four callbacks that each
 * record a name into one list. Tapping the button that shows the state's text must call the
 * show-results handler and then the dismiss handler, in that order. The body content must be
 * composed as well.
 */
package app.filter.ui

import android.content.res.Resources
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.label.text.UiText
import app.ui.components.CampaignInfo
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResultsSheetTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * A UiText that ignores resources and returns the given string, so the button label is known
     * without string resources.
     */
    private fun text(value: String) = object : UiText() {
        override fun resolve(resources: Resources) = value
    }

    @Test
    fun theResultsButtonShowsTheResultsAndClosesTheSheet() {
        val calls = mutableListOf<String>()
        compose.setContent {
            ResultsSheet(
                title = "Filters",
                state = CampaignInfo.Idle(text("Show 12 results")),
                showSheet = false,
                onResetButtonClicked = { calls += "reset" },
                onShowResultsButtonClicked = { calls += "show" },
                onRetryClicked = { calls += "retry" },
                onDismissClicked = { calls += "dismiss" },
            ) { Text("Body") }
        }
        compose.onNodeWithText("Body").assertExists()
        compose.onNodeWithText("Show 12 results").performClick()
        assertEquals(listOf("show", "dismiss"), calls)
    }
}
