/*
 * Renders ErrorDetailsView in a Compose test rule with a NonOrderModeSmallIconWithStoreIntent
 * tile, and checks that showSubtitle alone decides whether the subtitle text is composed.
 */
package app.errorstate

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.ui.viewdata2.OrderModeTileViewData
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ErrorDetailsViewTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun showsTheTitleAndTheSubtitleWhenTheTileAsksForIt() {
        compose.setContent {
            ErrorDetailsView(OrderModeTileViewData.NonOrderModeSmallIconWithStoreIntent(showSubtitle = true))
        }
        // The title is shown whatever the value of showSubtitle.
        compose.onNodeWithText("Title journey starter tile ahead orders").assertIsDisplayed()
        compose.onNodeWithText("Subtitle journey starter tile fast ordering").assertIsDisplayed()
    }

    @Test
    fun hidesTheSubtitleWhenTheTileTurnsItOff() {
        compose.setContent {
            ErrorDetailsView(OrderModeTileViewData.NonOrderModeSmallIconWithStoreIntent(showSubtitle = false))
        }
        compose.onNodeWithText("Title journey starter tile ahead orders").assertIsDisplayed()
        // assertDoesNotExist means the subtitle is not in the tree at all, not merely invisible.
        compose.onNodeWithText("Subtitle journey starter tile fast ordering").assertDoesNotExist()
    }
}
