/*
 * Checks that the choose-slot screen's two buttons are wired to different callbacks. Each click
 * must raise only its own counter, and the other counter stays unchanged.
 */
package app.ui.dialog2

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChooseSlotScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun eachButtonCallsItsOwnAction() {
        var chosen = 0
        var continued = 0
        compose.setContent {
            ChooseSlotScreen(showIcon = false, onContinueClicked = { continued++ }, onChooseSlotClick = { chosen++ })
        }
        compose.onNodeWithText("Choose slot button").performClick()
        // After the first click only chosen has moved, so the choose button must not also trigger
        // continue.
        assertEquals(1 to 0, chosen to continued)
        compose.onNodeWithText("Continue button").performClick()
        assertEquals(1 to 1, chosen to continued)
    }
}
