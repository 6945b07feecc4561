/*
 * Checks that savingGoalAvailableBanner formats both the saved amount 25.0 and the integer goal
 * 100 as prices with two decimals.
 */
package app.compose5

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SavingGoalAvailableBannerTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theGoalIsShownAsAPriceLikeTheSavedAmount() {
        compose.setContent { savingGoalAvailableBanner("Vakantie", 25.0, 100, false, false) {} }
        // Searches the unmerged tree, because merged semantics combine child texts into one node.
        compose.onNodeWithText("Format price € 25.00", useUnmergedTree = true).assertExists()
        compose.onNodeWithText("Format price € 100.00", useUnmergedTree = true).assertExists()
    }
}
