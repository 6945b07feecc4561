package checkoutinformation

import app.label.text.UiText

/**
 * The checkout information step's screen: Loading until the CMS texts arrive, then Content.
 */
sealed interface CheckoutInformationState {
    data object Loading : CheckoutInformationState
    data class Content(
        val title: UiText,
        val bullets: List<UiText>,
        val cta: UiText
    ) : CheckoutInformationState
}
