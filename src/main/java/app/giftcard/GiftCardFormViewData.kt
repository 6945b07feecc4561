/*
 * Holds everything the gift card form displays: texts, both inputs, loading state and an optional
 * error message.
 */
package app.giftcard

import app.compose.modifier.FormErrorMessageViewData
import app.label.text.UiText

data class GiftCardFormViewData(
    val title: UiText,
    val moreInfoLabel: UiText,
    val barcodeInput: InputViewData,
    val pinCodeInput: InputViewData,
    val submitLabel: UiText,
    val isLoading: Boolean,
    val errorMessageViewData: FormErrorMessageViewData?,
)
