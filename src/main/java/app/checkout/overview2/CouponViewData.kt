package app.checkout.overview2

import app.ui.components.CampaignInfo

/**
 * Coupon section state. By default the code row is shown, the input is hidden and the button is
 * idle.
 */
internal data class CouponViewData(
  val showActionCodeRow: Boolean = true,
  val showActionCodeInput: Boolean = false,
  val progressButtonViewData: CampaignInfo = ProgressButtonDefaults.viewData,
)
