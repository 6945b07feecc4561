/*
 * Submits the cleaned code and PIN through the use case in the view model's scope. A failure
 * clears loading and shows the mapped prompt, which also posts an Error action. A success posts
 * Success with the card, which the fragment returns to its parent before dismissing.
 */
package app.giftcard.inject

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.giftcard.GiftCardFormAction
import result.Result2

fun GiftCardFormViewModel.submitGiftCard(giftCardNumber: String, pin: String) {
    // The request is cancelled if the view model is cleared first.
    viewModelScope.launch {
        when (val result = submitGiftCardUseCase.submit(giftCardToken = giftCardNumber, code = pin)) {
            is Result2.Failure -> mState.update {
                it.copy(
                    isLoading = false,
                    errorMessageViewData = mapErrorToPrompt(result.error)
                )
            }

            is Result2.Success -> {
                actions.post(
                    GiftCardFormAction.Success(
                        giftCard = result.value
                    )
                )
            }
        }
    }
}
