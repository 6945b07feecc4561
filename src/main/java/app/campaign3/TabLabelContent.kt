/*
 * Draws a tab label's tooltip: for the campaign info tab, a bottom-anchored tooltip with the info
 * tab text that is visible as showTooltip says; other tabs draw nothing.
 */
package app.campaign3

import com.eldevex.albertheijn.R

import app.stamps.ui.Tooltip
import app.tabs3.TabItemData
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import velsario.campaign.CampaignTab
import tooltip.TooltipShape
import tooltip.TooltipPosition

@Composable
internal fun TabLabelContent(
    tab: TabItemData,
    showTooltip: Boolean,
    onTabClick: () -> Unit,
) {
    // Only the campaign info tab carries a tooltip.
    if (tab == CampaignTab.CampaignInfoTab) {
        // Dismissing the tooltip calls onTabClick, the callback the layout passes for tab clicks.
        Tooltip(
            text = stringResource(R.string.digital_savings_campaign_info_tab_tooltip),
            visible = showTooltip,
            anchorEdge = TooltipPosition.Bottom,
            shape = TooltipShape(0.7f),
            onDismiss = onTabClick,
        )
    }
}
