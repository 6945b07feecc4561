/*
 * Emits the dropdown entries of a savings campaign menu inside a CampaignLayoutScope. The
 * share-stamps, transaction-history and opt-out entries are always present, and each forwards its
 * click to the matching callback. The terms-and-conditions and about entries appear only when
 * their URL in aboutViewData is neither null nor empty. Their callbacks receive that same URL.
 */
package app.form

import com.eldevex.albertheijn.R

import androidx.compose.runtime.Composable
import app.stamps.ui.CampaignLayoutScope
import app.stamps.ui.DropdownItem
import velsario.campaign.CampaignViewData

@Composable
fun CampaignLayoutScope.VelsaRioSection(
    viewData: CampaignViewData,
    onShareStampsClick: () -> Unit,
    onTransactionHistoryClick: () -> Unit,
    onOptOutVelsaRioClick: () -> Unit,
    onMoreInformationButtonClick: (String) -> Unit,
    onTermsAndConditionsButtonClick: (String) -> Unit,
) {
    DropdownItem(
        labelRes = R.string.stamps_shareStamps_button,
        iconRes = R.drawable.ic_digital_stamp,
        onClick = { onShareStampsClick() },
    )

    DropdownItem(
        labelRes = R.string.velsaRio_transactionHistory_button,
        iconRes = R.drawable.ic_transaction_history,
        onClick = { onTransactionHistoryClick() },
    )

    DropdownItem(
        labelRes = R.string.velsaRio_optOut_button,
        iconRes = R.drawable.cross,
        onClick = { onOptOutVelsaRioClick() },
    )
    // A null or empty termsAndConditionsUrl leaves this entry out entirely, so the terms callback
    // only ever gets a URL that passed this check.
    if (!viewData.aboutViewData.termsAndConditionsUrl.isNullOrEmpty()) {
        DropdownItem(
            labelRes = R.string.velsaRio_termsAndConditions_title,
            iconRes = R.drawable.circle_arrow,
            onClick = { onTermsAndConditionsButtonClick(viewData.aboutViewData.termsAndConditionsUrl) },
        )
    }
    // The callback receives the same savingCampaignDetailsUrl value that was checked, so it is never null
    // or empty when clicked.
    if (!viewData.aboutViewData.savingCampaignDetailsUrl.isNullOrEmpty()) {
        DropdownItem(
            labelRes = R.string.velsaRio_about_brand,
            iconRes = R.drawable.info,
            onClick = { onMoreInformationButtonClick(viewData.aboutViewData.savingCampaignDetailsUrl) },
        )
    }
}
