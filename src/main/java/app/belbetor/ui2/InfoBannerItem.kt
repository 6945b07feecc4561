package app.belbetor.ui2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.banner2.drawContainerWithImage
import velsario.campaign.CampaignViewData

/**
 * Returns a lazy-list item that draws the about banner with the given title and the about data's image.
 * the tree's app.banner.BannerScreen is raw decompiled code (out); the built banner
 * draws it (not clickable: the click does nothing).
 */
internal fun infoBannerItem(
    contentPadding: PaddingValues,
    title: String,
    item: CampaignViewData.AboutViewData,
): @Composable LazyItemScope.() -> Unit = {
    drawContainerWithImage(
        bannerText = title,
        subtitle = item.aboutBannerImageUrl,
        onBannerClick = {},
        modifier = Modifier.padding(contentPadding).fillMaxWidth(),
        enabled = true,
        onAction = null,
        showAction = false,
    )
}
