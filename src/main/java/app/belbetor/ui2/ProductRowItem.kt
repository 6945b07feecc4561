/*
 * Builds a lazy-list item that draws a campaign banner from the item's title and image URL, with a
 * click handler that ActionDispatchLambda builds from onClick and the item.
 */
package app.belbetor.ui2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.banner2.drawContainerWithImage
import app.settings.ActionDispatchLambda
import app.windowsize.ScreenSize
import velsario.campaign.CampaignViewData
import app.ui.theme3.LocalSpacing

/**
 * The banner gets the caller's contentPadding, then small spacing above and large spacing below,
 * and fills the width. The handler is cast to a no-argument lambda, so the cast throws when the
 * item composes unless ActionDispatchLambda implements () -> Unit.
 */
internal fun productRowItem(
    contentPadding: PaddingValues,
    item: CampaignViewData.CampaignItemsBannerViewData,
    onClick: (String) -> Unit,
    screenSize: ScreenSize,
): @Composable LazyItemScope.() -> Unit = {
    // app.banner.Banner (title, description, theme) is another version, out: the
    // built banner draws the title and the image.
    drawContainerWithImage(
        bannerText = item.title,
        subtitle = item.imageUrl,
        onBannerClick = ActionDispatchLambda(2, onClick, item) as () -> Unit,
        modifier =
            Modifier
                .padding(contentPadding)
                .padding(
                    top = LocalSpacing.current.small,
                    bottom = LocalSpacing.current.large,
                ).fillMaxWidth(),
        enabled = true,
        onAction = null,
        showAction = false,
    )
}
