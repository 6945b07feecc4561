/*
 * Models the states of a payment method screen: a Loading marker, or Bancontact content that
 * carries a title, a call-to-action text and a list of bullet points.
 */
package ui.state

import app.label.text.UiText

sealed interface PaymentMethodState {
    data object Loading : PaymentMethodState

    sealed interface CtaHeader {
        val title: UiText
        val cta: UiText
    }

    sealed interface BulletPoints {
        val bulletPoints: List<UiText>
    }

    data class Bancontact(
        override val title: UiText,
        override val bulletPoints: List<UiText>,
        override val cta: UiText
    ) : PaymentMethodState, CtaHeader, BulletPoints
}
