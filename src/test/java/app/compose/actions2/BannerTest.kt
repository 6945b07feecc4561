/*
 * Renders Banner and FavoriteListCounterView together in a Column. It checks that a tap on the
 * banner text reaches onBannerClick exactly once and that the counter shows its quantity as text.
 */
package app.compose.actions2

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.label.text.ResourceString
import app.ui4.FavoriteContent
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BannerTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun bannerTakesTapsAndFavouriteCounterShowsItsQuantity() {
        // The expected text is read from the app's resources, so the lookup matches whatever
        // R.string.unit_kilogram holds in the test locale.
        val text = ApplicationProvider.getApplicationContext<Context>().resources.getString(R.string.unit_kilogram)
        var taps = 0
        compose.setContent {
            Column {
                Banner(viewData = ResourceString(R.string.unit_kilogram), onBannerClick = { taps++ })
                // Only the quantity is given, so the counter's other parameters keep their
                // defaults.
                FavoriteContent.FavoriteListCounterView(quantity = 7)
            }
        }
        compose.onNodeWithText(text).performClick()
        assertEquals(1, taps)
        // Quantity 7 must appear as the plain text "7".
        compose.onNodeWithText("7").assertIsDisplayed()
    }
}
