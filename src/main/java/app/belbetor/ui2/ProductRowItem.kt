package app.belbetor.ui2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.banner.Banner
import app.settings.ActionDispatchLambda
import app.windowsize.ScreenSize
import velsario.campaign.CampaignViewData
import app.ui.theme3.LocalSpacing

/**
 * Returns a lazy-list item that draws a campaign banner; a click passes through
 * ActionDispatchLambda with mode 2.
 */
internal fun productRowItem(
    contentPadding: PaddingValues,
    item: CampaignViewData.CampaignItemsBannerViewData,
    onClick: (String) -> Unit,
    screenSize: ScreenSize,
): @Composable LazyItemScope.() -> Unit = {
    Banner(
        title = item.title,
        description = item.actionText,
        imageUri = item.imageUrl,
        themeConfig = item.themeConfiguration,
        onClick = ActionDispatchLambda(2, onClick, item),
        modifier =
            Modifier
                .padding(contentPadding)
                .padding(
                    top = LocalSpacing.current.small,
                    bottom = LocalSpacing.current.large,
                ).fillMaxWidth(),
        screenSize = screenSize,
    )
}
