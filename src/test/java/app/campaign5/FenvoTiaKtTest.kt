/*
 * Shows FenvoTiaSection with lane state that the test replaces after the first composition. It
 * then checks that the header shows the new title and that a click on the product reports that
 * title as its productListName.
 */
package app.campaign5

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.label.text.RawString
import app.pricing2.PriceDisplay
import app.stamps4.CampaignProductActionData
import app.stamps4.FenvoTiaViewData
import app.windowsize.ScreenSize
import image.source.ImageSource
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The campaign's product lane: a new lane title shows in its header and goes with its product clicks. */
@RunWith(RobolectricTestRunner::class)
class FenvoTiaKtTest {
    @get:Rule
    val compose = createComposeRule()

    private val pan = FenvoTiaViewData.CampaignProductViewData(
        1, "Pan", ImageSource.Url("https://example.com/p.png"), 2, null, PriceDisplay(BigDecimal("9.99")), null, RawString(""),
    )

    @Test
    fun aProductClickAfterANewLaneTitleReportsTheNewTitle() {
        val clicks = mutableListOf<CampaignProductActionData>()
        // Held in Compose state so the reassignment below recomposes the section instead of
        // leaving the first title in place.
        var lane by mutableStateOf(FenvoTiaViewData(RawString("Koken"), listOf(pan)))
        // The second callback records product clicks; the other three do nothing.
        compose.setContent { FenvoTiaSection(ScreenSize.Small, lane, {}, { clicks += it }, {}) }
        lane = FenvoTiaViewData(RawString("Bakken"), listOf(pan))
        compose.waitForIdle()

        compose.onNodeWithText("Bakken").assertExists()
        compose.onNodeWithText("Pan").performClick()
        compose.waitForIdle()
        // Koken was the first title, so a click carrying Bakken shows the click handler read the
        // updated lane.
        assertEquals(listOf("Bakken"), clicks.map { it.productListName })
    }
}
