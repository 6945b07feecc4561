/*
 * Lazy-list row with a divider and a labeled icon button whose text is the invoice's label,
 * resolved against the current resources. The button is enabled only while the invoice is
 * InvoiceAvailability.Available; a click passes the order id to onValueChange. SettingsListContent
 * adds this row unconditionally, just above the optional confirm row.
 */
package app.zalvelia.details2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.design.utils.resources
import app.ui.components.LabeledIconButton
import app.order.viewdata2.InvoiceAvailability
import app.order.viewdata2.ZalveLiaViewData
import app.ui.theme3.ThemeLocals

internal class SwitchItem(
    private val settings: ZalveLiaViewData,
    private val onValueChange: (String) -> Unit
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Resolved once per composition and reused for both the label and the content description.
        val label = settings.invoice.label.resolve(resources())
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = ThemeLocals.spacings.current.regular),
            color = ThemeLocals.colorTheme.current.divider,
        )
        LabeledIconButton(
            modifier = Modifier.padding(vertical = ThemeLocals.spacings.current.compact),
            enabled = settings.invoice is InvoiceAvailability.Available,
            label = label,
            contentDescription = label,
            leadingIcon = painterResource(2131232013),
            trailingIcon = painterResource(2131231863),
            onClicked = {
                onValueChange(settings.orderId)
            },
        )
    }
}
