/*
 * Renders TitledTextCard with a primary button label and an empty secondary one. It checks that
 * the primary click reaches its callback and that the whole card has exactly one clickable node.
 */
package app.ui.components

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.button2.ButtonLevel
import app.button2.ButtonStyle
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlertDialogTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun stackedCardWithoutSecondaryTextShowsOnlyThePrimaryButton() {
        var primary = 0
        compose.setContent {
            // secondaryButton is empty and no secondary click callback is passed. isEnabled is
            // false here, and the primary button still takes the click below.
            TitledTextCard(
                titleText = "Delete list?",
                subtitle = "",
                primaryButton = "Delete",
                secondaryButton = "",
                primaryLabel = ButtonLevel.Primary,
                primaryThemeStyle = ButtonStyle.Destructive,
                secondaryLabel = ButtonLevel.Secondary,
                onPrimaryClick = { primary++ },
                isEnabled = false,
                content = {},
            )
        }
        compose.onNodeWithText("Delete").performClick()
        assertEquals(1, primary)
        // Exactly one clickable node in the tree: the empty secondary label adds no button.
        compose.onAllNodes(hasClickAction()).assertCountEquals(1)
    }
}
