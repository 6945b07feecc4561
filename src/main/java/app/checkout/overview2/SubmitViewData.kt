/*
 * Collects what the checkout submit area displays: payment notes, price texts with their content
 * descriptions, button, terms, refund tooltip, logo flag and disclaimer.
 */
package app.checkout.overview2

import com.eldevex.albertheijn.R

import app.label.text.ResourceString
import app.label.text.UiText

/**
 * Only the notes list, price information text, button text and logo flag have non-null defaults;
 * every other field stays null until set.
 */
data class SubmitViewData(
    val paymentNotes: List<PaymentNote> = listOf(),
    val priceInformationText: UiText = ResourceString(R.string.app_checkout_validation_button_text),
    val fullPriceText: UiText? = null,
    val fullPriceContentDescription: UiText? = null,
    val reducedPriceText: UiText? = null,
    val reducedPriceContentDescription: UiText? = null,
    val buttonText: UiText = ResourceString(R.string.app_checkout_input_method_paynow_button),
    val paymentTermsText: UiText? = null,
    val refundTooltipViewData: RefundTooltipViewData? = null,
    val shouldShowThuisWinkelLogo: Boolean = true,
    val paymentDisclaimerText: UiText? = null,
)
