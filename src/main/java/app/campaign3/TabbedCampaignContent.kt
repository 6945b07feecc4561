package app.campaign3

import androidx.compose.runtime.Composable
import app.stamps.ui.CampaignLayoutScope
import app.form.VelsaRioSection
import velsario.campaign.CampaignViewData

/**
 * Thin wrapper that forwards every argument unchanged, in the same order, to the section.
 */
@Composable
internal fun TabbedCampaignContent(
    scope: CampaignLayoutScope,
    viewData: CampaignViewData,
    onBackClick: () -> Unit,
    onRetryClick: () -> Unit,
    onRefreshClick: () -> Unit,
    onLinkClick: (String) -> Unit,
    onUrlClick: (String) -> Unit,
) {
    VelsaRioSection(scope, viewData, onBackClick, onRetryClick, onRefreshClick, onLinkClick, onUrlClick)
}
