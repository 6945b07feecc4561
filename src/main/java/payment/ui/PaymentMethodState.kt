/*
 * Payment method entries: an available one carries its method, texts and icons, while an
 * unavailable one has only a title and label.
 */
package payment.ui

import app.label.text.UiText
import image.source.ImageSource
import payment.model.PaymentMethod

sealed interface PaymentMethodState {
    data class Available(
        val paymentMethod: PaymentMethod,
        val title: UiText,
        val description: UiText,
        val icons: List<ImageSource>,
    ): PaymentMethodState

    data class Unavailable(
        val title: UiText,
        val label: UiText,
    ): PaymentMethodState
}
