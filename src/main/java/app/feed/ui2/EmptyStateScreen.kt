/*
 * Draws an empty-state backdrop: a cropped background image that fills the parent box, with four
 * tilted decorative icons on top that move up as the list scrolls. Each icon is placed by
 * alignment to a top corner plus an offset. The launchpad icon's offset depends on whether the
 * screen is compact, and the key drawable changes with isAlternate.
 */
package app.feed.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.windowsize.ScreenSize
import com.eldevex.albertheijn.R

@Composable
fun BoxScope.EmptyStateContent(screenSize: ScreenSize, lazyListState: LazyListState, isAlternate: Boolean) {
    // Top-center alignment with Crop keeps the top of the background visible when the image has to
    // be cut to fill the parent.
    Image(
        painter = painterResource(R.drawable.backgr_wallet_empty_state),
        contentDescription = null,
        modifier = Modifier.matchParentSize(),
        alignment = Alignment.TopCenter,
        contentScale = ContentScale.Crop,
    )
    Box(
        modifier = Modifier
            .matchParentSize()
            // Moves the decorations together with the scrolled list
            .graphicsLayer {
                // The offset is read inside the layer block, so scrolling only redraws the layer.
                // The value is measured within the first visible item, so it restarts at zero
                // whenever another item becomes first.
                translationY = -lazyListState.firstVisibleItemScrollOffset.toFloat()
            },
    ) {
        StateIcon(
            Modifier.align(Alignment.TopStart).offset(x = 80.dp, y = -20.dp).rotate(-20f),
            R.drawable.img_orb,
        )
        // On compact screens this icon sits 70 dp in from the end edge and 30 dp down. Otherwise
        // it is pushed 20 dp past the edge and 60 dp down.
        StateIcon(
            Modifier.align(Alignment.TopEnd).offset(
                x = if (screenSize.isCompact()) {
                    -70.dp
                } else {
                    20.dp
                },
                y = if (screenSize.isCompact()) {
                    30.dp
                } else {
                    60.dp
                },
            ).rotate(13f),
            R.drawable.img_launchpad,
        )
        StateIcon(
            Modifier.align(Alignment.TopStart).offset(x = -20.dp, y = 270.dp).rotate(-16f),
            if (isAlternate) R.drawable.img_key2 else R.drawable.img_key,
        )
        StateIcon(
            Modifier.align(Alignment.TopEnd).offset(x = 20.dp, y = 290.dp).rotate(10f),
            R.drawable.img_platinum_card,
        )
    }
}

@Composable
fun StateIcon(modifier: Modifier, resId: Int) {
    // The 80 dp size fixes the layout slot. wrapContentSize with unbounded then measures the
    // drawable without that limit and centers it on the slot, so it is not clamped to 80 dp. The
    // caller's offset and rotation are applied after that.
    Image(
        painter = painterResource(resId),
        contentDescription = null,
        modifier = Modifier
            .size(80.dp)
            .aspectRatio(1f, matchHeightConstraintsFirst = false)
            .wrapContentSize(unbounded = true)
            .then(modifier),
        contentScale = ContentScale.Crop,
    )
}
