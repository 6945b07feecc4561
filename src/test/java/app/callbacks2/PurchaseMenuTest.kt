package app.callbacks2

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The purchase stamps menu sheet: with no purchase in progress it offers Resume, not Pause, and reports the chosen entry. */
@RunWith(RobolectricTestRunner::class)
class PurchaseMenuTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun offersResumeWhenNothingRunsAndReportsTheChoice() {
        var chosen: MenuItem2? = null
        compose.setContent { PurchaseBottomSheet(isPurchaseInProgress = false, onDismiss = {}, onMenuItemClick = { chosen = it }) }
        compose.onNodeWithText("Pause saving").assertDoesNotExist()
        compose.onNodeWithText("Resume saving").performClick()
        compose.runOnIdle { assertEquals(MenuItem2.Resume, chosen) }
    }
}
