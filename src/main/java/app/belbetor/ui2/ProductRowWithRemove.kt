package app.belbetor.ui2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.banner.Banner
import app.callbacks.ItemCallbackClick
import app.windowsize.ScreenSize
import velsario.campaign.CampaignViewData
import app.ui.theme3.LocalSpacing

/**
 * Returns a lazy-list item that draws a campaign banner whose click goes through ItemCallbackClick
 * with index 1.
 */
internal fun productRowWithRemoveItem(
    item: CampaignViewData.CampaignItemsBannerViewData,
    onClick: (String) -> Unit,
    contentPadding: PaddingValues,
    screenSize: ScreenSize,
): @Composable LazyItemScope.() -> Unit = {
    Banner(
        title = item.title,
        description = item.actionText,
        imageUri = item.imageUrl,
        themeConfig = item.themeConfiguration,
        onClick = ItemCallbackClick(1, item, onClick),
        modifier =
            Modifier
                .padding(contentPadding)
                .padding(
                    top = LocalSpacing.current.small,
                    bottom = LocalSpacing.current.medium,
                ).fillMaxWidth(),
        screenSize = screenSize,
    )
}
