/*
 * Renders the footer stamp card with the already-stamped label, the choose-other description and a
 * grey stamp icon. The caller supplies the click handler and padding.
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

internal class FooterItem(
    private val onClick: () -> Unit,
    private val paddingValues: PaddingValues
) {
	@Composable
	operator fun invoke(item: LazyItemScope) {
		// stampbookHasIssue receives a Modifier that adds only the theme's footer bottom padding,
		// while tooltip carries the caller's padding values.
		StampCard(
			textLabel = R.string.campaigns_already_stamped,
			description = R.string.campaigns_choose_other,
			resultIcon = R.drawable.ic_stamp_success_grey,
			onCardClick = onClick,
			tooltip = paddingValues,
			stampbookHasIssue = Modifier.padding(
				bottom = localDimens.current.footerBottomPadding(),
			)
		)
	}
}
