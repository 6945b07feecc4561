package app.gifting.ui

import app.gifting.GiftingViewData.ErrorScreen
import app.gifting.GiftingViewData.GiftingForm
import app.gifting.GiftingViewData.SuccessScreen

/**
 * Screen states of the gifting flow; each non-loading state carries the view data its screen
 * renders.
 */
sealed class GiftingState {

    data class ShowGiftingForm(val viewData: GiftingForm) : GiftingState()

    data class Success(val viewData: SuccessScreen) : GiftingState()

    data class Error(val viewData: ErrorScreen) : GiftingState()

    data object Loading : GiftingState() {
        /**
         * Gives the object a fixed readable name in logs.
         */
        override fun toString() = "Loading"
    }
}
