/*
 * Draws one delivery summary row: a tinted delivery icon, a column with the resolved delivery date
 * and an optional payment type, and a check icon. The deliveryCompleted flag sets both the payment
 * text color and whether the trailing check icon appears.
 */
package app.zalvelia.details2

import com.eldevex.albertheijn.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import app.design.utils.resources
import app.order.viewdata2.DeliveryViewData
import app.ui.theme3.ThemeLocals
import app.ui.theme3.ThemeLocals.colorTheme

@Composable
internal fun ItemRow(modifier: Modifier, viewData: DeliveryViewData) {
	// The empty semantics block with mergeDescendants groups the icons and texts so accessibility
	// services read the row as one element.
	Row(
		modifier = modifier.semantics(mergeDescendants = true) {},
		horizontalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.rowSpacing),
		verticalAlignment = Alignment.CenterVertically,
	) {
		// A null contentDescription marks this icon as decorative, so it adds nothing to the row's
		// merged description.
		Image(
			painter = painterResource(R.drawable.ic_delivery_outlined),
			contentDescription = null,
			modifier = Modifier,
			colorFilter = ColorFilter.tint(colorTheme.current.textPrimary())
		)
		// The weight of 1f gives this column all leftover width, which pushes the optional check
		// icon to the row's end edge.
		Column(modifier = Modifier.weight(1f)) {
			Text(
				text = viewData.deliveryDate.resolve(resources()),
				style = ThemeLocals.typography.current.bodyLarge(),
				color = colorTheme.current.textPrimary(),
			)
			// When paymentType is null, neither the spacer nor the text is emitted, so no empty
			// gap appears under the date.
			viewData.paymentType?.let {
				Spacer(modifier = Modifier.height(ThemeLocals.spacings.current.textGap()))
				Text(
					text = it.resolve(resources()),
					style = ThemeLocals.typography.current.bodyLarge(),
					color = if (viewData.deliveryCompleted) {
						ThemeLocals.colors.current.positive()
					} else {
						colorTheme.current.textSecondary()
					},
				)
			}
		}
		// Without a completed delivery, no trailing icon is drawn and the column alone fills the
		// space after the delivery icon.
		if (viewData.deliveryCompleted) {
			Image(
				painter = painterResource(R.drawable.ic_check_done),
				contentDescription = stringResource(R.string.ui_cta_faq),
				colorFilter = ColorFilter.tint(ThemeLocals.colors.current.positive()),
				modifier = Modifier,
			)
		}
	}
}
