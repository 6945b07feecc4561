/*
 * Renders DeliveryButton with a fixed hint and an onClick that counts into a local variable, then
 * finds the node by the hint text. It checks that the hint is on screen and that one tap on that
 * node reaches onClick exactly once. Robolectric runs it on the JVM with no device.
 */
package ui.delivery

import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.label.text.RawString
import app.search3.SearchBarViewData
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeliveryButtonTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun showsTheSearchHintAndReportsClicks() {
        var clicks = 0
        compose.setContent {
            DeliveryButton(
                modifier = Modifier,
                viewData = SearchBarViewData(RawString("Search products")),
                onClick = { clicks++ },
            )
        }
        compose.onNodeWithText("Search products").assertIsDisplayed().performClick()
        assertEquals(1, clicks)
    }
}
