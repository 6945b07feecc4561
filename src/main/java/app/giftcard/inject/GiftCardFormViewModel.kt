/*
 * Holds the gift card form's state and a stream of one-shot actions for the fragment.
 * validateAndSubmit stores what was typed, checks lengths locally and, if they pass, sets loading
 * and hands off to submitGiftCard. Local and server failures both pass through mapErrorToPrompt,
 * which builds the prompt shown in state and posts an Error action so the fragment can track it.
 * The fragment reads uiState and actionsFlow.
 */
package app.giftcard.inject

import com.eldevex.albertheijn.R

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import app.tracking6.EventTracker
import app.compose.modifier.FormErrorMessageViewData
import app.compose.modifier.PromptType
import app.giftcard.GiftCardFormAction
import app.giftcard.GiftCardFormViewData
import app.giftcard.InputViewData
import app.giftcard.model.GiftCardOutcome
import app.giftcard.model.GiftCardPromptMessageAnalytics
import app.giftcard.usecase.SubmitGiftCardUseCase
import app.label.text.ResourceString
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow

/**
 * savedStateHandle is read once, to prefill the barcode field.
 */
class GiftCardFormViewModel(
    val submitGiftCardUseCase: SubmitGiftCardUseCase,
    val eventTracker: EventTracker,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * NotActivated, NoBalance and Declined each get their own prompt, and any other outcome falls
     * back to errorPrompt. Every call also posts an Error action with the prompt's text and type,
     * so each prompt that is built is tracked.
     */
    fun mapErrorToPrompt(failure: GiftCardOutcome): FormErrorMessageViewData {
        val prompt = when (failure) {
            GiftCardOutcome.NotActivated -> FormErrorMessageViewData(
                icon = R.drawable.ic_info_outline,
                text = ResourceString(R.string.giftcard__prompt_the_giftcard_is_inactive_pleas_activate_the_giftcard, null),
                promptType = PromptType.INFO,
                action = FormErrorMessageViewData.ClickableAction(
                    text = ResourceString(R.string.giftcard_button_activate_linear, null),
                    action = {
                        actions.post(GiftCardFormAction.ActivateCard)
                    }
                )
            )

            GiftCardOutcome.NoBalance -> FormErrorMessageViewData(
                icon = R.drawable.ic_info_outline,
                text = ResourceString(R.string.giftcard__prompt_this_giftcard_has_no_money_left, null),
                promptType = PromptType.INFO,
                action = null
            )

            GiftCardOutcome.Declined -> FormErrorMessageViewData(
                icon = R.drawable.ic_error_outline,
                text = ResourceString(R.string.giftcard__prompt_sorry_incorrect_data, null),
                promptType = PromptType.ERROR,
                action = null
            )

            else -> {
                // errorPrompt is declared below mState, but this only runs after construction, so
                // it is set by then.
                errorPrompt
            }
        }
        actions.post(GiftCardFormAction.Error(GiftCardPromptMessageAnalytics(prompt.text, prompt.promptType)))
        return prompt
    }

    /**
     * submitGiftCard, an extension in another file, updates this, so it cannot be private.
     */
    val mState = MutableStateFlow(
        GiftCardFormViewData(
            title = ResourceString(R.string.discount_code_screen_title, null),
            moreInfoLabel = ResourceString(R.string.discount_code_screen_description, null),
            barcodeInput = InputViewData(
                hint = ResourceString(R.string.discount_code_screen_gift_card_code_title, null),
                value = savedStateHandle.get<String>("ArgPrefillGiftCardCode") ?: "",
                maxLength = 19
            ),
            pinCodeInput = InputViewData(
                hint = ResourceString(R.string.discount_code_screen_gift_card_pin_title, null),
                value = "",
                maxLength = 6
            ),
            submitLabel = ResourceString(R.string.discount_code_screen_submit_gift_card, null),
            isLoading = false,
            errorMessageViewData = null
        )
    )

    val uiState: StateFlow<GiftCardFormViewData> = mState.asStateFlow()

    private val errorPrompt = FormErrorMessageViewData(
        icon = R.drawable.ic_info,
        text = ResourceString(R.string.discount_code_screen_prompt_we_could_not_activate_your_card, null),
        promptType = PromptType.ERROR,
        action = null
    )

    /**
     * Actions posted here reach the fragment through actionsFlow.
     */
    val actions = SingleLiveEventFlow<GiftCardFormAction>()
    val actionsFlow = actions.asFlow()

    /** The close button: the fragment dismisses the sheet on Close. */
    fun onGiftCardFormClosed() {
        actions.post(GiftCardFormAction.Close)
    }

    /**
     * Keeps what was typed, then submits; a missing barcode or PIN (spaces aside) or one longer than its field
     * allows is refused with the incorrect-data prompt, before any request is made.
     */
    fun validateAndSubmit(barcode: String, pinCode: String) {
        // Every whitespace character is removed, so "1234 5678" becomes "12345678" (8 characters).
        // The PIN is only trimmed at its ends, so inner spaces count toward its length.
        val code = barcode.filterNot { it.isWhitespace() }
        val pin = pinCode.trim()
        // The raw text is stored so the fields keep what the user typed, and updateAndGet returns
        // the new state for the length checks.
        val form = mState.updateAndGet {
            it.copy(barcodeInput = it.barcodeInput.copy(value = barcode), pinCodeInput = it.pinCodeInput.copy(value = pinCode))
        }
        // For example, "1234 5678 9012 3456 7890" strips to 20 characters, more than 19, and a PIN
        // "1234567" has 7, more than 6; either is refused.
        if (code.isEmpty() || pin.isEmpty() || code.length > form.barcodeInput.maxLength || pin.length > form.pinCodeInput.maxLength) {
            // The refusal also posts an Error action, through mapErrorToPrompt, just as a server
            // decline does.
            mState.update { it.copy(isLoading = false, errorMessageViewData = mapErrorToPrompt(GiftCardOutcome.Declined)) }
            return
        }
        // The old error is cleared and loading set before the request starts.
        mState.update { it.copy(isLoading = true, errorMessageViewData = null) }
        // This returns at once; the outcome arrives later through mState or actions.
        submitGiftCard(code, pin)
    }
}
