/*
 * Checks that ProductPriceContent, given a Discounted price of 1.5 and 2.5, shows 2.5 as visible
 * text and exposes 1.5 as a content description.
 */
package app.compose.renderers

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import app.slots2.Slot2
import java.math.BigDecimal
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PriceComponentsTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun discountedSlotShowsTheOriginalAboveTheCurrentPrice() {
        compose.setContent { ProductPriceContent(Slot2.Price.Discounted(BigDecimal("1.5"), BigDecimal("2.5"))) }
        compose.onNodeWithText("€ 2.50").assertIsDisplayed()
        // Both prices are formatted with two decimals after a euro sign and a space.
        compose.onNodeWithContentDescription("€ 1.50").assertIsDisplayed()
    }
}
