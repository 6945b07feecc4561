/*
 * Renders a total line with its title and paid amount in headline style. Both texts share one
 * color, which defaults to the theme's primary text color unless the caller passes another.
 */
package app.zalvelia.details2

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.design.utils.resources
import app.label.text.UiText
import app.label.text.ViewContentDescription
import app.ui.theme3.ThemeLocals
import app.ui.theme3.ThemeLocals.colorTheme

@Composable
internal fun TotalRow(
	modifier: Modifier = Modifier,
	title: UiText,
	totalPaid: ViewContentDescription,
	color: Color = colorTheme.current.textPrimary(),
) {
	// The spoken amount is resolved outside the semantics lambda, so the lambda only assigns a
	// ready string.
	val totalPaidDescription = totalPaid.contentDescription.resolve(resources())
	// Merging descendants makes screen readers announce the title and amount together as one
	// element.
	Row(
		modifier = modifier
			.semantics(mergeDescendants = true) {}
	) {
		Text(
			text = title.resolve(resources()),
			modifier = Modifier.weight(1f),
			color = color,
			style = ThemeLocals.typography.current.headlineSmall(),
		)
		// This description replaces the visible amount label for accessibility, while the label
		// stays what is drawn.
		Text(
			text = totalPaid.label.resolve(resources()),
			modifier = Modifier.semantics { contentDescription = totalPaidDescription },
			color = color,
			style = ThemeLocals.typography.current.headlineSmall(),
		)
	}
}
