/*
 * Lazy-list row made of a divider followed by a labeled icon button. Clicking the button passes
 * the form id of the given OblanorViewData and the order id from the view data to onConfirm.
 * SettingsListContent creates this row only when toBePaidPayment is non-null.
 */
package app.zalvelia.details2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.components.LabeledIconButton
import app.order.viewdata2.ZalveLiaViewData
import app.order.viewdata2.OblanorViewData
import app.ui.theme3.ThemeLocals

internal class ConfirmItem(
    private val onConfirm: (String, String) -> Unit,
    private val item: OblanorViewData,
    private val settings: ZalveLiaViewData
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The divider is inset horizontally by regular spacing with no vertical padding, so it
        // sits directly above the button.
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = ThemeLocals.spacings.current.regular),
            color = ThemeLocals.colorTheme.current.divider,
        )
        LabeledIconButton(
            modifier = Modifier.padding(
                vertical =
                    ThemeLocals.spacings.current.compact
            ),
            enabled = true,
            label = stringResource(2131952368),
            contentDescription = stringResource(2131952368),
            leadingIcon = painterResource(2131231942),
            trailingIcon = painterResource(2131231863),
            onClicked = { onConfirm(item.formId, settings.orderId) }
        )
    }
}
