package app.giftcard.inject

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.giftcard.GiftCardFormAction
import app.result.Result2

fun GiftCardFormViewModel.submitGiftCard(giftCardNumber: String, pin: String) {
    viewModelScope.launch {
        // isLoading is cleared only on failure; on success the form stays as it is until the
        // fragment handles the emitted Success.
        when (val result = submitGiftCardUseCase.execute(giftCardNumber = giftCardNumber, securityCode = pin)) {
            is Result2.Failure -> mState.update {
                it.copy(
                    isLoading = false,
                    errorMessageViewData = mapErrorToPrompt(result.value)
                )
            }

            is Result2.Success -> {
                actions.emit(
                    GiftCardFormAction.Success(
                        giftCard = result.value
                    )
                )
            }
        }
    }
}
