/*
 * Renders DiscountButton for an AlmeRexViewData of 3 on a Small screen. It finds the button by its
 * full text and checks that one click calls the callback once.
 */
package app.ui.message

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.windowsize.ScreenSize
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import productdetail.viewdata.AlmeRexViewData

@RunWith(RobolectricTestRunner::class)
class DiscountButtonTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    @Config(qualifiers = "w360dp")
    fun theUseBeforeButtonShowsTheMiddleWidthLabelWithItsDaysAndReportsItsClick() {
        var clicks = 0
        compose.setContent {
            DiscountButton(AlmeRexViewData(3), ScreenSize.Small) { clicks++ }
        }
        // useUnmergedTree matches the text node itself rather than a parent that merges its
        // semantics.
        compose.onNodeWithText("Discount button text 5 Discount button text 6 Discount button quantity count 3", useUnmergedTree = true)
            .performClick()
        assertEquals(1, clicks)
    }
}
