/*
 * Draws one labeled icon button as a lazy-list row and hands the order id from the view data to
 * onSelect when clicked. The button is enabled unconditionally, and one string resource serves as
 * both the visible label and the content description.
 */
package app.zalvelia.details2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.components.LabeledIconButton
import app.order.viewdata2.ZalveLiaViewData
import app.ui.theme3.ThemeLocals

internal class ActionButtonItem(
    private val settings: ZalveLiaViewData,
    private val onSelect: (String) -> Unit
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        LabeledIconButton(
            modifier = Modifier.padding(
                vertical = ThemeLocals.spacings.current.compact
            ),
            enabled = true,
            label = stringResource(2131952349),
            contentDescription = stringResource(2131952349),
            leadingIcon = painterResource(2131232005),
            trailingIcon = painterResource(2131231863),
            onClicked = { onSelect(settings.orderId) }
        )
    }
}
