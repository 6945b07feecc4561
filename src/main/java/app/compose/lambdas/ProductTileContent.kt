package app.compose.lambdas

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ads3.AdvertisementCard
import app.overview.items.OverviewLaneItem
import app.windowsize.ScreenSize

/** Advertisement card slot; the screen size is not used. */
val ProductTileContent: @Composable (Modifier, OverviewLaneItem.Advertisement, ScreenSize, () -> Unit) -> Unit =
    { modifier, viewData, screenSize, onClick ->
        AdvertisementCard(
            modifier = modifier.wrapContentHeight(),
            adItemViewData = viewData.adItemViewData,
            onClick = onClick
        )
    }
