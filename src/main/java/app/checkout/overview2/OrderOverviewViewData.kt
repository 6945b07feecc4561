package app.checkout.overview2

import app.label.text.UiText
import app.settings.SnackbarData

/**
 * Whole-screen state: the current content plus back availability, subtitle, an optional snackbar
 * and receipt expansion.
 */
internal data class OrderOverviewViewData(
  val contentState: ContentState,
  val isAbleToGoBack: Boolean,
  val subtitle: UiText,
  val snackbar: SnackbarData?,
  val isReceiptExpanded: Boolean,
)
