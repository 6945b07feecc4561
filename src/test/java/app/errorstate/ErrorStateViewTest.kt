/*
 * Renders ErrorStateView with two kinds of OrderModeTileViewData. It checks the texts shown, and
 * checks that clicking the action text runs the tile's onClick exactly once.
 */
package app.errorstate

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.ui.viewdata2.OrderModeTileViewData
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ErrorStateViewTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun showsTheTileAndRunsItsActionBlock() {
        // The counter is raised by the tile's onClick, so it counts how many times the click
        // reached the lambda.
        var clicks = 0
        compose.setContent {
            ErrorStateView(OrderModeTileViewData.PreviouslyBoughtViewData(onClick = { clicks++ }))
        }
        compose.onNodeWithText("Title journey starter tile ahead orders").assertIsDisplayed()
        compose.onNodeWithText("Subtitle journey starter tile fast home delivery").assertIsDisplayed()
        // The click is made on the action's own text, and the counter must then be exactly 1.
        compose.onNodeWithText("Title journey tile action previously bought").performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun runsTheLabeledActionOfATileWithoutButton() {
        var clicks = 0
        compose.setContent {
            ErrorStateView(OrderModeTileViewData.SmallIconWithActionTile(onClick = { clicks++ }))
        }
        // This tile has no separate button; clicking its labelled action text must still run
        // onClick once.
        compose.onNodeWithText("Title journey starter tile check service for address").performClick()
        assertEquals(1, clicks)
    }
}
