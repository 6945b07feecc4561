/*
 * Renders TabLabelContent for the campaign info tab with its tooltip shown, and checks that one
 * tap on the tooltip text invokes onTabClick once.
 */
package app.campaign3

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velsario.campaign.CampaignTab

/** The campaign info tab carries the tooltip; a tap on it closes it through the caller. */
@RunWith(RobolectricTestRunner::class)
class TabLabelContentTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun infoTabTooltipIsDismissedByATap() {
        var dismissed = 0
        compose.setContent {
            TabLabelContent(CampaignTab.CampaignInfoTab, showTooltip = true, onTabClick = { dismissed++ })
        }
        // The tooltip text comes from the app's string resources, so the lookup follows whatever
        // the current locale resolves it to.
        val text = ApplicationProvider.getApplicationContext<Context>().getString(R.string.digital_savings_campaign_info_tab_tooltip)
        compose.onNodeWithText(text).performClick()
        compose.waitForIdle()
        assertEquals(1, dismissed)
    }
}
