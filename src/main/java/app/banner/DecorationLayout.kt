/*
 * Scatters copies of one decoration image as randomly tilted, press-scaling stamps, and one of
 * them triggers the easter egg. layoutDecorations picks a position table by screen size, drops
 * entries whose x offset is past the screen width, and wraps each remaining entry in
 * bouncingButton. Offsets are in dp, and size defaults to 80dp when an entry gives none.
 */
package app.banner

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.design.utils.pressScale
import app.image.ui.AsyncImage
import app.windowsize.ScreenSize
import image.source.ImageSource
import kotlin.random.Random

@Composable
fun layoutDecorations(
    screenSize: ScreenSize,
    imageUrl: String,
    index: Int,
    onEasterEggTriggerClick: () -> Unit,
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp

    // Small screens place four of the six stamps relative to the screen width so they stay near
    // the right edge; at 360dp the last stamp sits at x=290.
    val positions = when (screenSize) {
        ScreenSize.XSmall, ScreenSize.Small -> listOf(
            StampImageConfig(16, -16),
            StampImageConfig(-16, 70),
            StampImageConfig(screenWidthDp - 300, 32),
            StampImageConfig(screenWidthDp - 220, -8),
            StampImageConfig(screenWidthDp - 180, 70),
            StampImageConfig(screenWidthDp - 70, 64, 96),
        )
        ScreenSize.Medium -> mediumLayoutPositions()
        // Large tables add six stamps from x=860 onward, and each one survives the filter only
        // when the screen is wider than its offset.
        ScreenSize.Large, ScreenSize.XLarge -> mediumLayoutPositions() + listOf(
            StampImageConfig(860, 78),
            StampImageConfig(960, 60, 112),
            StampImageConfig(1020, -16),

            StampImageConfig(1100, 72),
            StampImageConfig(1180, -32),
            StampImageConfig(1240, 72, 96),
        )
    }

    // Stamps that would start beyond the screen width are left out.
    val visible = positions.filter { it.offsetX < screenWidthDp }
    // Only one of the visible stamps triggers the easter egg.
    val selected = index % visible.size

    Box(modifier = Modifier.fillMaxSize()) {
        // One image slot is shared by every stamp, so all stamps show the same URL, and
        // placeholder and fallback use the same drawable.
        val stampImage: @Composable () -> Unit = {
            AsyncImage(
                ImageSource.Url(imageUrl),
                modifier = Modifier.fillMaxSize(),
                placeholderResId = 2131233036,
                fallbackResId = 2131233036,
            )
        }
        // Unselected stamps receive a null onClick, so they still scale when pressed but do
        // nothing when clicked.
        visible.forEachIndexed { i, s ->
            bouncingButton(
                modifier = Modifier
                    .size((s.size ?: 80).dp)
                    .offset(s.offsetX.dp, s.offsetY.dp),
                content = stampImage,
                onClick = if (i == selected) onEasterEggTriggerClick else null,
            )
        }
    }
}

@Composable
fun bouncingButton(modifier: Modifier, content: @Composable () -> Unit, onClick: (() -> Unit)?) {
    // Random tilt that is kept across recompositions.
    val rotation = remember { Random.nextInt(0, 360).toFloat() }
    // Keyed on onClick, so the wrapper is rebuilt only when the callback changes; pressScale
    // always receives a non-null handler, even for decorative stamps.
    val clickHandler = remember<() -> Unit>(onClick) { { onClick?.invoke() } }
    Box(
        modifier = modifier.pressScale(0.93f, clickHandler).rotate(rotation),
        content = { content() },
    )
}

/**
 * Eleven positions from x=-16 to 760, used alone on medium screens and as the start of the large
 * table.
 */
fun mediumLayoutPositions(): List<StampImageConfig> = listOf(
    StampImageConfig(32, -16),
    StampImageConfig(-16, 72),
    StampImageConfig(120, 66, 64),
    StampImageConfig(200, -16),
    StampImageConfig(240, 78),
    StampImageConfig(360, 68),
    StampImageConfig(440, -16),
    StampImageConfig(480, 72),
    StampImageConfig(580, 66, 64),
    StampImageConfig(640, -16, 112),
    StampImageConfig(760, 32),
)
