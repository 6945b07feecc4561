package app.gifting.ui

import app.gifting.GiftingState.ErrorScreen
import app.gifting.GiftingState.GiftingForm
import app.gifting.GiftingState.SuccessScreen

/**
 * Closed set of gifting screen states: three wrap GiftingForm, SuccessScreen or ErrorScreen view
 * data, while LoadingState carries none.
 */
sealed class GiftingState {

    data class ShowGiftingFormState(val viewData: GiftingForm) : GiftingState()

    data class SuccessState(val viewData: SuccessScreen) : GiftingState()

    data class ErrorState(val viewData: ErrorScreen) : GiftingState()

    data object LoadingState : GiftingState() {
        override fun toString() = "Loading"
    }
}
