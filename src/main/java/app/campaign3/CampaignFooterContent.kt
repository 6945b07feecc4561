package app.campaign3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import app.banner.showBanner
import app.windowsize.ScreenSize
import velsario.campaign.CampaignViewData
import androidx.compose.foundation.layout.ColumnScope

@Composable
internal fun CampaignFooterContent(
    scope: ColumnScope,
    screenSize: ScreenSize,
    viewData: CampaignViewData,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onTertiaryClick: () -> Unit,
) {
    // The modifier is derived from the given scope so the banner is positioned within it.
    showBanner(
        modifier = scope.b(Modifier, Alignment.n),
        screenSize = screenSize,
        viewData = viewData,
        onBannerClick = onPrimaryClick,
        onTooltipClick = onSecondaryClick,
        onEasterEggClick = onTertiaryClick,
    )
}
