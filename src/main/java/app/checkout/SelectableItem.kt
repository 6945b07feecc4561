/*
 * Renders one lazy-list item that shows the overview's media content with large horizontal
 * padding, passing the payment method and index click callbacks straight through. The scope,
 * composer and changed arguments are not read.
 */
package app.checkout

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import app.checkout.overview2.ActionComponentViewData as PaymentOption
import app.checkout.overview2.ShowOverview
import ui.component.ComposableFunction3
import app.ui.theme3.ThemeLocals

class SelectableItem(
    private val state: ShowOverview,
    private val onPaymentMethodClick: (PaymentOption) -> Unit,
    private val onIndexClick: (Int) -> Unit
) : ComposableFunction3 {
    override fun renderItem(
        scope: Any,
        composer: Any,
        changed: Any
    ): Any {
        ContentMedia(
            state = state,
            onPaymentMethodClick = onPaymentMethodClick,
            onIndexClick = onIndexClick,
            modifier = Modifier.padding(horizontal = ThemeLocals.spacings.current.large)
        )
        return Unit
    }
}
