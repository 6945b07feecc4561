/*
 * Draws a full-width banner inside one Box with rounded bottom corners. Layers drawn in order are
 * an optional themed background, a title, a fixed-ratio banner image, a bottom-end icon and
 * optional stickers. The Box's measured size goes two ways: its height to the caller, and its
 * width into local state used to pick the banner image URL. Clicks and impressions are both
 * forwarded with the same view data.
 */
@file:JvmName("BriteTixView")

package app.britetix

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.image.ui.AsyncImage
import androidx.compose.ui.res.dimensionResource
import app.theme5.AppTheme
import app.design.utils.rememberDpToPxInt as toPxInt
import app.util5.impression

/**
 * topPadding is added in dp to the large spacing above the title, so 8 gives large spacing plus
 * 8.dp. onNbaHeightEvaluated receives the Box's pixel height on every size change.
 */
@Composable
fun renderBriteTix(
    viewData: BriteTixViewData,
    topPadding: Float,
    onNbaHeightEvaluated: (measuredHeight: Int) -> Unit,
    onActivate: (BriteTixViewData) -> Unit,
    onShown: (BriteTixViewData) -> Unit,
) {
    // Measured width of the banner, used to request an image of matching size
    var imageWidth by remember { mutableIntStateOf(0) }

    Box(modifier = Modifier
        .fillMaxWidth()
        .onSizeChanged {
            // imageWidth starts at 0, so the first composition picks an image for 0 by 0. Writing
            // the measured width here lets the next composition request a matching size.
            imageWidth = it.width
            onNbaHeightEvaluated(it.height)
        }
        .clip(
            RoundedCornerShape(
                topStart = 0.dp,
                topEnd = 0.dp,
                bottomStart = AppTheme.spacing.large,
                bottomEnd = AppTheme.spacing.large,
            )
        )
        .clickable { onActivate(viewData) }
        .impression(viewData) { onShown(viewData) }
    ) {
        // Box draws children in order, so the badge sits beneath the title and images.
        viewData.theme?.let { theme ->
            ThemeBadge(theme)
        }
        // The image's requested height is the width divided by the same ratio used in aspectRatio,
        // e.g. 1080 px wide asks for 518 px.
        Column(
            modifier = Modifier.statusBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.large),
        ) {
            Text(
                text = viewData.title,
                modifier = Modifier.padding(
                    start = AppTheme.spacing.medium,
                    top = AppTheme.spacing.large + topPadding.dp,
                    end = AppTheme.spacing.medium,
                    bottom = 0.dp,
                ),
                style = AppTheme.typography.title,
                color = AppTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            // The banner image keeps a fixed width-to-height ratio
            AsyncImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(2.0810812f),
                contentScale = ContentScale.FillBounds,
                model = viewData.images.pickUrl(imageWidth, (imageWidth / 2.0810812f).toInt()),
                placeholderResId = null,
            )
        }

        // Inset by large spacing from the bottom-end corner and drawn above the column.
        Image(
            painter = painterResource(2131231857),
            contentDescription = viewData.title,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = AppTheme.spacing.large, bottom = AppTheme.spacing.large),
        )

        // Stickers appear only when their URL list is non-empty, sized from two dimension
        // resources converted to pixels.
        viewData.stickers.takeIf { it.images.isNotEmpty() }?.let { stickers ->
            val stickerWidth = dimensionResource(2131166333).toPxInt()
            val stickerHeight = dimensionResource(2131166332).toPxInt()
            AsyncImage(
                modifier = Modifier
                    .padding(start = AppTheme.spacing.medium, bottom = AppTheme.spacing.large)
                    .align(Alignment.BottomStart),
                model = stickers.pickUrl(stickerWidth, stickerHeight),
                placeholderResId = null,
                contentDescription = viewData.title,
            )
        }
    }
}
