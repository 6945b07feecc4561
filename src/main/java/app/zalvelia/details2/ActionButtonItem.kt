package app.zalvelia.details2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.components.Button
import app.order.viewdata2.ZalveLiaViewData
import app.ui.theme3.ThemeLocals

/**
 * Row with a button that passes the order id to onSelect; SettingsListContent only adds it once
 * delivery is completed.
 */
class ActionButtonItem(
    private val settings: ZalveLiaViewData,
    private val onSelect: (String) -> Unit
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The same string resource fills both the primary and the secondary text.
        Button(
            modifier = Modifier.padding(
                vertical = ThemeLocals.spacings.current.compact
            ),
            enabled = true,
            text = stringResource(2131952349),
            secondaryText = stringResource(2131952349),
            iconStart = painterResource(2131232005),
            iconEnd = painterResource(2131231863),
            onClick = { onSelect(settings.orderId) }
        )
    }
}
