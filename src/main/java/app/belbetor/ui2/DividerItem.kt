/*
 * Draws a themed divider between list entries, using padding supplied by the caller.
 */
package app.belbetor.ui2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalDimens as localDimens

internal class DividerItem(
    private val paddingValues: PaddingValues
) {
	@Composable
	operator fun invoke(item: LazyItemScope) {
		// The caller's padding is applied first, and the theme's vertical divider padding sits
		// inside it. The colour comes from the current LocalColors.
		Divider(
			modifier = Modifier
				.padding(paddingValues)
				.padding(vertical = localDimens.current.dividerVerticalPadding()),
			color = LocalColors.current.dividerColor()
		)
	}
}
