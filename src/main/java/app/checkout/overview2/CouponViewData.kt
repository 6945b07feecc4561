package app.checkout.overview2

import app.ui.components.ButtonState

/**
 * By default the action code row is shown, its input is hidden, and the button is idle.
 */
internal data class CouponViewData(
  val showActionCodeRow: Boolean = true,
  val showActionCodeInput: Boolean = false,
  val progressButtonViewData: ButtonState = ProgressButtonDefaults.viewData,
)
