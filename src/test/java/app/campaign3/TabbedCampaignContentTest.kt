/*
 * Renders TabbedCampaignContent with a counting CampaignLayoutScope and two recording link
 * callbacks, then taps the menu's terms entry. The terms URL is the only non-null field of
 * AboutViewData, so the brand entry must be absent. The URL must reach the last callback without a
 * prefix, and dismiss must run once.
 */
package app.campaign3

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.stamps.ui.CampaignLayoutScope
import app.stamps4.StampsState
import app.stamps4.TooltipViewData
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velsario.campaign.CampaignViewData

/** The campaign menu opens the terms link the campaign has, closes itself, and hides the entry of a missing link. */
@RunWith(RobolectricTestRunner::class)
class TabbedCampaignContentTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun termsEntryOpensTheCampaignsLinkAndClosesTheMenu() {
        val opened = mutableListOf<String>()
        var dismissed = 0
        // Scope double whose dismiss only counts, so the test can see that the menu closes itself.
        val scope = object : CampaignLayoutScope {
            override fun dismiss() { dismissed++ }
        }
        val viewData = CampaignViewData(
            campaignId = 1, campaignName = "Sparen", stampImageUrl = null, bookletViewData = StampsState.Error,
            durationDataString = null, progressButtonViewData = null, isPremiumMember = false, isPremiumAvailable = false,
            premiumBannerViewData = null,
            aboutViewData = CampaignViewData.AboutViewData(null, null, null, null, null, "https://voorwaarden", null),
            campaignItemsBannerViewData = null, tooltipViewData = TooltipViewData(TooltipViewData.TooltipKind.NO_TOOLTIP),
            fenvoTiaViewData = null, campaignThemeViewData = null, easterEggViewData = null,
        )
        compose.setContent {
            // The sixth callback prefixes its argument with info and the seventh records it as is,
            // so the expected list, a bare URL, shows which of the two received the tap.
            TabbedCampaignContent(scope, viewData, {}, {}, {}, { opened += "info $it" }, { opened += it })
        }
        val context = ApplicationProvider.getApplicationContext<Context>()
        compose.onNodeWithText(context.getString(R.string.velsaRio_termsAndConditions_title)).performClick()
        compose.onNodeWithText(context.getString(R.string.velsaRio_about_brand)).assertDoesNotExist()
        compose.waitForIdle()
        assertEquals(listOf("https://voorwaarden"), opened)
        assertEquals(1, dismissed)
    }
}
