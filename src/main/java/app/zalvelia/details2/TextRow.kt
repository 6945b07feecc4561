/*
 * Renders a payment section header as one headline-style text in the primary text color.
 */
package app.zalvelia.details2

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.design.utils.resources
import app.order.viewdata2.PaymentHeaderViewData
import app.ui.theme3.ThemeLocals
import app.ui.theme3.ThemeLocals.colorTheme

@Composable
internal fun TextRow(modifier: Modifier, viewData: PaymentHeaderViewData) {
	Row(modifier = modifier) {
		// The weight of 1f lets the label take the full row width.
		Text(
			text = viewData.label.resolve(resources()),
			modifier = Modifier.weight(1f),
			color = colorTheme.current.textPrimary(),
			style = ThemeLocals.typography.current.headlineSmall(),
		)
	}
}
