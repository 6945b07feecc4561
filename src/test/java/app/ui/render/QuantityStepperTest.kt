/*
 * Drives QuantityStepper with a count held in Compose state, where the test itself computes
 * isMinusAtMin (count 1 or less) and isPlusAtMax (count 2 or more). The click callbacks change the
 * count, which recomposes the stepper with new flags. The test expects the count never to leave
 * 1..2, so a press at a bound must not call its callback.
 */
package app.ui.render

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import app.ui.theme3.Shapes
import app.ui.theme3.ThemeLocals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuantityStepperTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun plusAndMinusChangeTheCountWithinItsBounds() {
        // Because the count is snapshot state, each change recomposes the content and the bound
        // flags are recomputed before the next click.
        var count by mutableIntStateOf(1)
        compose.setContent {
            CompositionLocalProvider(ThemeLocals.shapes provides Shapes()) {
                QuantityStepper(
                    Modifier, count, isMinusAtMin = count <= 1, isPlusAtMax = count >= 2,
                    onClickMinus = { count-- }, onClickPlus = { count++ }
                )
            }
        }
        val minus = compose.onNodeWithContentDescription("Quantity stepper content description text 2")
        val plus = compose.onNodeWithContentDescription("Quantity stepper content description text 3")
        // Starting at 1, minus is at its minimum, so the count stays 1.
        minus.performClick()
        assertEquals(1, count)
        plus.performClick()
        assertEquals(2, count)
        // At 2, isPlusAtMax is true, so a second plus leaves the count at 2.
        plus.performClick()
        assertEquals(2, count)
        minus.performClick()
        assertEquals(1, count)
    }
}
