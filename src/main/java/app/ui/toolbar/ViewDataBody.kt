/*
 * Loads the banner image from its URL, scaled to fill the width and anchored at the bottom centre.
 * Whenever the image is positioned, its laid-out pixel size is written into the tracker's
 * sizeState, so the tracker can read the image's real size.
 */
package app.ui.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import velsario.campaign.CampaignViewData.AboutViewData
import app.image.ui.AsyncImage
import image.source.ImageSource
import app.stamps.ui.ItemFractionTracker

@Composable
fun ViewDataBody(
    state: ItemFractionTracker<*>,
    viewData: AboutViewData,
    modifier: Modifier
) {
    AsyncImage(
        modifier = modifier.onGloballyPositioned { state.sizeState.value = it.size },
        model = ImageSource.Url(url = viewData.aboutBannerImageUrl),
        contentDescription = null,
        alignment = Alignment.BottomCenter,
        contentScale = ContentScale.FillWidth,
    )
}
