/*
 * Shows the minimum order value text inside an AnimatedVisibility block, padded by the theme's
 * item spacing and animating its size changes.
 */
package app.ui.views2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateContentSize
import androidx.compose.runtime.Composable
import app.ui.theme3.ThemeLocals
import app.ui.viewdata2.PriceBottomBarViewData
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier

// Content of the animated minimum order value text above the price button
class AnimatedButtonVisibility(private val viewData: PriceBottomBarViewData) {
	
	@Composable
	operator fun invoke(scope: AnimatedVisibilityScope) {
		// The value is null while the block animates out, because visibility turns false on that
		// same null, so the fallback gives the text something to draw.
		ItemTextView.showItemText(
			viewData.minimumOrderValueViewData ?: ButtonView.EMPTY_VIEW_DATA,
			Modifier
				.padding(top = ThemeLocals.spacings.current.itemSpacing())
				.animateContentSize()
		)
	}
}
