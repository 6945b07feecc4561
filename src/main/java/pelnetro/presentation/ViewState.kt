/*
 * Models the screen as one of four exclusive states. Only Success holds list sections and an
 * optional snackbar, and the product-list observer rebuilds these through copy.
 */
package pelnetro.presentation

import app.delivery.discount.DeliveryDiscountSectionViewData
import app.settings.SnackbarData
import evteTro.presenter.ProgressIndicatorState

sealed interface ViewState {
    data object Loading : ViewState

    data class Success(
        val sections: List<DeliveryDiscountSectionViewData>,
        val snackBarMessageViewData: SnackbarData?,
    ) : ViewState

    data object Empty : ViewState

    data class Failure(val progressIndicatorState: ProgressIndicatorState) : ViewState
}
