/*
 * Checks that showBanner's close icon calls only the dismiss callback and that a tap on the banner
 * text calls only the click callback.
 */
package app.compose.actions2

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.label.text.ResourceString
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BannerContentTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun bannerTapOpensAndCloseIconOnlyDismisses() {
        val events = mutableListOf<String>()
        compose.setContent {
            // The banner text is R.string.close, found below as "Close"; the close icon is found
            // by its "Close action" content description.
            showBanner(ResourceString(R.string.close), { events += "click" }, { events += "dismiss" })
        }
        compose.onNodeWithContentDescription("Close action").performClick()
        compose.onNodeWithText("Close").performClick()
        // Each tap adds one entry in tap order, so the close tap produced only "dismiss".
        assertEquals(listOf("dismiss", "click"), events)
    }
}
