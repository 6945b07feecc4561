/*
 * Renders one list entry as a banner showing the campaign call-to-action text and the campaign's
 * stampImageUrl. Clicking it runs a SelectNameAction built from 1, the selection callback and the
 * campaign data.
 */
package app.belbetor.ui2

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.banner2.drawContainerWithImage
import app.filter.ui.SelectNameAction
import app.ui.theme3.LocalDimens as localDimens
import velsario.campaign.CampaignViewData

internal class ActionItem(
    private val paddingValues: PaddingValues,
    private val model: CampaignViewData,
    private val onSelect: (String) -> Unit
) {
	@Composable
	operator fun invoke(item: LazyItemScope) {
		// The caller's padding is applied first. The theme's action top padding is then added
		// inside it.
		drawContainerWithImage(
			bannerText = stringResource(R.string.campaigns_cta),
			subtitle = model.stampImageUrl,
			onBannerClick = remember(onSelect, model) {
				// remember is keyed on onSelect and model, so the same click handler is kept
				// across recompositions until either of them changes.
				SelectNameAction(
					1,
					onSelect,
					model
				)
			} as () -> Unit,
			modifier = Modifier
				.padding(paddingValues)
				.padding(top = localDimens.current.actionTopPadding()),
			false,
			null,
			false
		)
	}
}
