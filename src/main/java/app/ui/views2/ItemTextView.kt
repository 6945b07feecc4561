/*
 * Draws the minimum order value text in the theme's primary text color and medium body style.
 * Layout and animation come entirely from the caller's modifier.
 */
package app.ui.views2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme3.ThemeLocals
import app.ui.viewdata2.MinimumOrderValueViewData

object ItemTextView {
	
	@Composable
	fun showItemText(viewData: MinimumOrderValueViewData, modifier: Modifier) {
		Text(
			text = viewData.text,
			modifier = modifier,
			color = ThemeLocals.colors.current.textPrimary(),
			style = ThemeLocals.typography.current.bodyMedium()
		)
	}
}
