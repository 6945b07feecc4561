/*
 * Renders CampaignHeaderContent under a Robolectric-backed compose rule. It taps the text of the
 * progress button built from CampaignInfo.Idle and checks that the onBackClick callback runs
 * exactly once.
 */
package app.campaign3

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.label.text.RawString
import app.stamps4.StampsState
import app.stamps4.TooltipViewData
import app.ui.components.CampaignInfo
import app.windowsize.ScreenSize
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velsario.campaign.CampaignViewData

/** The campaign header shows the campaign's call-to-action button, whose click goes to the caller. */
@RunWith(RobolectricTestRunner::class)
class CampaignHeaderContentTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun callToActionButtonReportsItsClick() {
        var clicks = 0
        // Minimal view data: the progress button is Idle with the label Spaar mee, the only text
        // the test looks up; the other sections are null, empty, or the Error and NO_TOOLTIP
        // states.
        val viewData = CampaignViewData(
            campaignId = 1, campaignName = "Sparen", stampImageUrl = null, bookletViewData = StampsState.Error,
            durationDataString = null, progressButtonViewData = CampaignInfo.Idle(RawString("Spaar mee")),
            isPremiumMember = false, isPremiumAvailable = false, premiumBannerViewData = null,
            aboutViewData = CampaignViewData.AboutViewData(null, null, null, null, null, null, null),
            campaignItemsBannerViewData = null, tooltipViewData = TooltipViewData(TooltipViewData.TooltipKind.NO_TOOLTIP),
            fenvoTiaViewData = null, campaignThemeViewData = null, easterEggViewData = null,
        )
        compose.setContent {
            CampaignHeaderContent(viewData = viewData, screenSize = ScreenSize.Small, onBackClick = { clicks++ })
        }
        compose.onNodeWithText("Spaar mee").performClick()
        // waitForIdle lets the click's recomposition and callbacks settle before the counter is
        // read.
        compose.waitForIdle()
        assertEquals(1, clicks)
    }
}
