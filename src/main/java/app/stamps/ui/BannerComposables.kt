/*
 * Builds the top banner for the stamps screen in several styles. TopBanner wraps BannerColumn,
 * which stacks the caller's content, a gap and a strip in the background colour with rounded top
 * corners, and reports its measured size. BannerWithSubtitle lays a remote image under a
 * BannerColumn and feeds the column's measured height back into the image's height through state.
 * It also draws BannerHeader, a TopBanner with a brush background, until the image's success
 * callback clears a flag.
 */
package app.stamps.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.IntSize
import app.ui.theme3.LocalShapes
import app.design.utils.pxToDp
import image.source.ImageSource
import app.image.ui.RemoteImage
import app.stamps.ui.theme.bannerBackgroundBrush
import app.ui.theme3.ThemeLocals

@Composable
internal fun TopBanner(
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(modifier = modifier) {
        // The no-op size callback is remembered, so the same lambda instance is passed on every
        // recomposition.
        BannerColumn(
            content = content,
            onSizeChanged = remember { {} },
        )
    }
}

@Composable
fun BannerColumn(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
    onSizeChanged: (IntSize) -> Unit
) {
    // onSizeChanged comes before the caller's modifier, so the size it reports includes any
    // padding that modifier adds.
    Column(
        modifier = Modifier.fillMaxWidth()
            .onSizeChanged { onSizeChanged(it) }
            .then(modifier)
    ) {
        content()
        // A fixed gap, sized by a dimension resource, separates the content from the edge strip
        // below.
        Spacer(Modifier.fillMaxWidth().height(dimensionResource(2131166520)))
        // Surface edge below the banner: rounded on top, square at the bottom.
        Box(
            Modifier.fillMaxWidth()
                .height(ThemeLocals.LocalDimensions.current.spacingLarge)
                .clip(
                    LocalShapes.current.large.copy(
                        bottomEnd = ZeroCornerSize,
                        bottomStart = ZeroCornerSize
                    )
                )
                .background(ThemeLocals.LocalColors.current.background, RectangleShape)
        )
    }
}

@Composable
internal fun BannerWithSubtitle(
    modifier: Modifier,
    image: ImageSource,
    content: @Composable ColumnScope.() -> Unit
) {
    // Starts at 0x0, so the image gets zero height until BannerColumn first reports its size. Each
    // report writes this state and triggers a recomposition with the new height.
    var bannerSize by remember { mutableStateOf(IntSize(0, 0)) }
    // Starts true and is only set to false by the image's onSuccess callback. Nothing in this code
    // sets it back to true.
    var showPlaceholder by remember { mutableStateOf(true) }
    Box(modifier = Modifier.fillMaxSize()) {
        // The image is sized to the measured height of the banner column.
        RemoteImage(
            image,
            Modifier.matchParentSize().height(bannerSize.height.pxToDp()),
            RoundedCornerShape(0),
            Alignment.TopCenter,
            ContentScale.Crop,
            null,
            onSuccess = remember { { showPlaceholder = false } }
        )
        // Declared after the image inside the Box, so the column and its content draw on top of
        // the image.
        BannerColumn(
            modifier = modifier,
            content = content,
            onSizeChanged = remember { { bannerSize = it } }
        )
    }
    // Fallback banner shown while the placeholder flag is set.
    if (showPlaceholder) {
        // This sits outside the Box, as a sibling of it, and draws the same content again over the
        // theme brush background.
        BannerHeader(modifier, content)
    }
}

@Composable
internal fun BannerHeader(
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // The background comes before the caller's modifier, so the brush fills the full bounds,
    // including any padding the caller adds.
    TopBanner(
        modifier = Modifier.background(brush = bannerBackgroundBrush()).then(modifier),
        content = content,
    )
}
