package app.belbetor.ui2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.banner.BannerScreen
import velsario.campaign.CampaignViewData

/**
 * Returns a lazy-list item that draws the banner screen with the given title and about data.
 */
internal fun infoBannerItem(
    contentPadding: PaddingValues,
    title: String,
    item: CampaignViewData.AboutViewData,
): @Composable LazyItemScope.() -> Unit = {
    BannerScreen(contentPadding, title, item)
}
