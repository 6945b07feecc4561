/*
 * Renders one lazy-list item: a divider followed by the delivery details from the overview state,
 * indented by the large spacing and pushed down by the small spacing. The scope, composer and
 * changed arguments are not read.
 */
package app.checkout

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import app.checkout.overview2.ShowOverview
import ui.component.ComposableFunction3
import app.ui.theme3.ThemeLocals

class LazyItemDivider(
    private val state: ShowOverview
) : ComposableFunction3 {
    override fun renderItem(
        scope: Any,
        composer: Any,
        changed: Any
    ): Any {
        Divider()
        DeliveryContent(
            modifier = Modifier
                .padding(horizontal = ThemeLocals.spacings.current.large)
                .padding(top = ThemeLocals.spacings.current.small),
            deliveryViewData = state.deliveryViewData
        )
        return Unit
    }
}
