/*
 * Shows the information message of an unavailable invoice as bold text inside a full-width
 * highlighted box drawn in the xsmall shape. SettingsListContent adds this row only when the
 * invoice is reported not available and delivery is completed.
 */
package app.zalvelia.details2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.design.utils.resources
import app.order.viewdata2.InvoiceAvailability
import app.order.viewdata2.ZalveLiaViewData
import app.ui.theme3.LocalShapes
import app.ui.theme3.ThemeLocals

internal class ExpandedTextItem(private val settings: ZalveLiaViewData) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        Row(
            modifier =
                Modifier.fillMaxWidth(1f)
                    .padding(
                        horizontal = ThemeLocals.spacings.current.regular,
                        vertical = ThemeLocals.spacings.current.compact
                    )
                    .background(
                        color = ThemeLocals.colorTheme.current.highlightBackground,
                        shape = LocalShapes.current.xsmall
                    ),
        ) {
            Text(
                modifier =
                    Modifier.padding(
                        horizontal = ThemeLocals.spacings.current.wide,
                        vertical = ThemeLocals.spacings.current.regular
                    ),
                text = (settings.invoice as InvoiceAvailability.NotAvailable)
                    .informationMessage
                    .resolve(resources()),
                style = ThemeLocals.typography.current.bodyStrong,
                color = ThemeLocals.colorTheme.current.onHighlight,
            )
        }
    }
}
