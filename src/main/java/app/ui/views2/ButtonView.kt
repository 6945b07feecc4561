/*
 * Builds the price bottom bar as a column on the theme background. The column holds a tinted
 * surface, then a minimum order value line that is shown only while that value is present, then
 * the purchase sheet. A click on the purchase sheet reports the whole bar view data.
 */
package app.ui.views2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.animation.AnimatedVisibility
import app.ui.theme3.ThemeLocals
import app.ui.viewdata2.MinimumOrderValueViewData
import app.ui.viewdata2.PriceBottomBarViewData
import app.ui.components.renderTintedSurface
import app.pricing.PurchaseSheet

object ButtonView {
	// Stands in while the minimum order value text animates out
	val EMPTY_VIEW_DATA = MinimumOrderValueViewData(AnnotatedString(""))
	
	@Composable
	fun showButton(viewData: PriceBottomBarViewData, onButtonClick: ((PriceBottomBarViewData) -> Unit), modifier: Modifier = Modifier) {
		Column(
			modifier = modifier
				.background(color = ThemeLocals.colors.current.background(), shape = RectangleShape)
		) {
			renderTintedSurface()
			// The line animates in or out whenever the minimum order value appears or disappears
			// between recompositions.
			AnimatedVisibility(
				visible = viewData.minimumOrderValueViewData != null,
				modifier = Modifier.align(Alignment.CenterHorizontally),
				content = { AnimatedButtonVisibility(viewData).invoke(this) }
			)
			// The callback receives the view data passed to this composition.
			PurchaseSheet(viewData.priceButtonBarViewData, { onButtonClick.invoke(viewData) })
		}
	}
	
}
