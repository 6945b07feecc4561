/*
 * Composes PriceSection with plain UiText values and the refund tooltip switched on. The tooltip
 * must be displayed at first and gone once it has been tapped and the composition has settled.
 */
package app.checkout

import android.content.res.Resources
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.label.text.UiText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PriceSectionTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * The helper's resolve ignores the resources and returns the given value, so the test needs no
     * string resources.
     */
    private fun text(value: String) = object : UiText() {
        override fun resolve(resources: Resources) = value
    }

    @Test
    fun theRefundTooltipShowsFirstAndATapHidesIt() {
        compose.setContent {
            PriceSection(
                priceInformationText = text("Total"),
                fullPriceText = text("12.50"),
                fullPriceContentDescription = null,
                reducedPriceText = null,
                reducedPriceContentDescription = null,
                refundTooltip = text("Refunded after delivery"),
                showRefundTooltip = true,
            )
        }
        // assertIsDisplayed returns the node, so the click is chained onto the same tooltip.
        compose.onNodeWithText("Refunded after delivery").assertIsDisplayed().performClick()
        // Lets the state change from the click recompose before absence is checked; otherwise the
        // old tooltip could still be found.
        compose.waitForIdle()
        compose.onNodeWithText("Refunded after delivery").assertDoesNotExist()
    }
}
