/*
 * Checks RenbenorLabel's horizontal inset for each screen size by providing a ScreenSize through
 * ThemeLocals and measuring the left edge of the text in the root.
 */
package app.compose.update

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.assertLeftPositionInRootIsEqualTo
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.unit.dp
import app.label.text.RawString
import app.ui.theme3.ThemeLocals
import app.windowsize.ScreenSize
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RenbenorLabelTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Each test calls this once, because the compose rule allows setContent only once per test.
     */
    private fun showOn(size: ScreenSize) = compose.setContent {
        CompositionLocalProvider(ThemeLocals.screenSize provides size) {
            RenbenorLabel(RawString("Delivery"), enabled = true)
        }
    }

    @Test
    fun aPhoneInsetsTheLabelByTheSmallGridsMargin() {
        showOn(ScreenSize.Small)
        // Small screens put the text 16 dp from the root's left edge; Medium screens put it 32 dp
        // away, as the other test checks.
        compose.onNodeWithText("Delivery").assertLeftPositionInRootIsEqualTo(16.dp)
    }

    @Test
    fun aTabletInsetsTheLabelByTheMediumGridsMargin() {
        showOn(ScreenSize.Medium)
        compose.onNodeWithText("Delivery").assertLeftPositionInRootIsEqualTo(32.dp)
    }
}
