/*
 * Calls ActionWrapper with recording close and start lambdas and invokes the composable it returns
 * with the current composer. It then clicks the "Get started" text and checks the lambdas' order.
 */
package campaign.ui

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.label.text.RawString
import app.scratching.BelvaTraIntroductionViewData
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The get-started sheet's restart lambda hands its two actions back in the sheet's order: close, then start. */
@RunWith(RobolectricTestRunner::class)
class ActionWrapperTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theReplayedSheetClosesThenStarts() {
        val calls = mutableListOf<String>()
        val viewData = BelvaTraIntroductionViewData(RawString("Scratch and win"), RawString("Get started"), listOf(RawString("One card a week")))
        compose.setContent {
            // ActionWrapper returns a composable function, which is invoked here inside
            // setContent.
            ActionWrapper(viewData, { calls += "close" }, { calls += "start" }, 0).invoke(currentComposer, 0)
        }
        compose.onNodeWithText("Get started").performClick()
        // Lets any work queued by the click finish before calls is read.
        compose.waitForIdle()
        assertEquals(listOf("close", "start"), calls)
    }
}
