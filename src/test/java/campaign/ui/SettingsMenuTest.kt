/*
 * Renders SettingsMenu on a minimal CampaignLayoutScope with three recording callbacks, clicks the
 * opt-out entry by its resource label, and expects only the third callback to fire, with that
 * label.
 */
package campaign.ui

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.stamps.ui.CampaignLayoutScope
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A scratch campaign menu entry hands its label to its own callback only. */
@RunWith(RobolectricTestRunner::class)
class SettingsMenuTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun optOutEntryReportsItsLabel() {
        val clicks = mutableListOf<String>()
        // SettingsMenu is an extension on CampaignLayoutScope, so it needs a receiver; dismiss
        // does nothing here.
        val scope = object : CampaignLayoutScope {
            override fun dismiss() {}
        }
        compose.setContent {
            // The third callback receives a string and records it as is, unlike the first two.
            scope.SettingsMenu({ clicks += "info" }, { clicks += "terms" }, { clicks += it })
        }
        // The label comes from resources, so the test follows the current wording.
        val label = ApplicationProvider.getApplicationContext<Context>().getString(R.string.scratching_campaign_menu_optout)
        compose.onNodeWithText(label).performClick()
        compose.waitForIdle()
        // A single entry proves that the info and terms callbacks stayed silent.
        assertEquals(listOf(label), clicks)
    }
}
