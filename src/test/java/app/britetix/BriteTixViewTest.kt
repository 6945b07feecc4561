/*
 * Renders renderBriteTix in a Compose test host with view data that has no images and no theme,
 * clicks its title and checks two of the callbacks. The third argument receives the measured
 * height and the fourth the clicked view data.
 */
package app.britetix

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import image.source.ImageSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home banner reports its measured height and hands its own view data to the click. */
@RunWith(RobolectricTestRunner::class)
class BriteTixViewTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun clickActivatesTheBannerAndHeightIsReported() {
        // Empty URL lists without a placeholder, so nothing has to load.
        val noImages = ImageSource.Urls(emptyList(), usePlaceholderImage = false)
        val viewData = BriteTixViewData(
            id = "1", title = "Nieuw voor jou", titleAnalytics = "nieuw", creativeId = "c1", creativeUrl = "",
            link = Link.Deeplink("app://bonus", isExternal = false), images = noImages, stickers = noImages, theme = null,
        )
        val activated = mutableListOf<BriteTixViewData>()
        var height = 0
        compose.setContent {
            // The 0f second argument and the last, empty lambda are not asserted on.
            renderBriteTix(viewData, 0f, { height = it }, { activated += it }, {})
        }
        compose.onNodeWithText("Nieuw voor jou").performClick()
        // Lets the click and the layout pass finish before the callbacks' results are read.
        compose.waitForIdle()
        assertEquals(listOf(viewData), activated)
        // Any positive height will do; the exact value depends on layout.
        assertTrue(height > 0)
    }
}
