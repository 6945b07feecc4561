/*
 * Renders a stamp card with a thank-you label, a success description and the selected-favourite
 * icon. The caller supplies the click handler and the padding values, which are passed through
 * tooltip.
 */
package app.belbetor.ui2

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.stamps.ui.StampCard
import app.ui.theme3.LocalDimens as localDimens

internal class BannerItem(
    private val onClick: () -> Unit,
    private val paddingValues: PaddingValues
) {
	@Composable
	operator fun invoke(item: LazyItemScope) {
		// stampbookHasIssue receives a Modifier that adds only the theme's banner top padding.
		StampCard(
			textLabel = R.string.campaigns_thx_veic,
			description = R.string.campaigns_success,
			resultIcon = R.drawable.ic_fav_selected,
			onCardClick = onClick,
			tooltip = paddingValues,
			stampbookHasIssue = Modifier.padding(
				top = localDimens.current.bannerTopPadding(),
			)
		)
	}
}
