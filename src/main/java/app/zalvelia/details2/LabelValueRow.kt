/*
 * Shows one payment line with the title on the left and the price label on the right, both in
 * secondary text color.
 */
package app.zalvelia.details2

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.design.utils.resources
import app.order.viewdata2.PaymentRow
import app.ui.theme3.ThemeLocals
import app.ui.theme3.ThemeLocals.colorTheme

@Composable
internal fun LabelValueRow(modifier: Modifier = Modifier, viewData: PaymentRow.SingleLine) {
	// The spoken price is resolved before the Row, so the semantics lambda below captures a ready
	// string.
	val valueDescription = viewData.price.contentDescription.resolve(resources())
	Row(modifier = modifier) {
		Text(
			text = viewData.title.resolve(resources()),
			modifier = Modifier.weight(1f),
			color = colorTheme.current.textSecondary(),
			style = ThemeLocals.typography.current.bodyLarge(),
		)
		// This description replaces the visible price label when a screen reader announces this
		// text.
		Text(
			text = viewData.price.label.resolve(resources()),
			modifier = Modifier.semantics { contentDescription = valueDescription },
			color = colorTheme.current.textSecondary(),
			style = ThemeLocals.typography.current.bodyLarge(),
		)
	}
}
