/*
 * Forwards the campaign view data and its five click callbacks to VelsaRioSection on the given
 * campaign layout scope, adding nothing of its own.
 */
package app.campaign3

import androidx.compose.runtime.Composable
import app.stamps.ui.CampaignLayoutScope
import app.form.VelsaRioSection
import velsario.campaign.CampaignViewData

@Composable
internal fun TabbedCampaignContent(
    scope: CampaignLayoutScope,
    viewData: CampaignViewData,
    onShareStampsClick: () -> Unit,
    onTransactionHistoryClick: () -> Unit,
    onOptOutVelsaRioClick: () -> Unit,
    onMoreInformationButtonClick: (String) -> Unit,
    onTermsAndConditionsButtonClick: (String) -> Unit,
) {
    // The callbacks are passed positionally, so their order here must match the section's
    // parameters.
    scope.VelsaRioSection(viewData, onShareStampsClick, onTransactionHistoryClick, onOptOutVelsaRioClick, onMoreInformationButtonClick, onTermsAndConditionsButtonClick)
}
