@file:JvmName("OverlayScreen")

package app.welvitra

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.welvitra.SheetContent
import app.design.utils.pxToDp
import app.ui.sheetColors
import kotlin.Pair

@get:JvmName("getDefaultHeight")
val DefaultHeight: Dp = 280.dp

@Composable
@JvmName("Overlay")
fun Overlay(
    modifier: Modifier,
    secondaryModifier: Modifier = Modifier,
    background: @Composable BoxScope.() -> Unit,
    overlay: @Composable () -> Unit,
    data: SheetContent.Custom,
    height: Dp = DefaultHeight
) {
    // Pixel distance fed back from OverlayContent; it sizes the spacer under the overlay, so the
    // overlay shifts whenever the floating content changes height.
    val offset = remember { mutableStateOf(0f) }
    Box(modifier = modifier) {

        background()

        Box(modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .align(Alignment.BottomCenter)) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                overlay()

                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(pxToDp(offset.value)))
            }
        }

        OverlayContent(
            secondaryModifier
                .wrapContentHeight()
                .align(Alignment.BottomCenter),
            data,
            offset
        )
    }
}

@Composable
fun OverlayContent(
    modifier: Modifier,
    data: SheetContent.Custom,
    offset: MutableState<Float>
) {

    // These two are to keep track of the rendered position and offset of the title in the floating header
    val secondaryTitlePosition = remember { mutableStateOf(0) }
    val secondaryTitleOffset = remember { mutableStateOf(0) }

    // Keep track of title's position and offset corrections
    LaunchedEffect(Unit) {
        // Emits a new value only when the difference changes, keeping the spacer height in step
        // with the measured center. secondaryTitlePosition holds the content's top, so the offset
        // is the center's distance below that top.
        snapshotFlow { secondaryTitleOffset.value - secondaryTitlePosition.value }
            .collect { offset.value = it.toFloat() }
    }

    // Runs on every layout pass, so moving or resizing the content updates its top and center and, through
    // the flow above, the spacer.
    BoxWithConstraints(modifier = modifier.onGloballyPositioned { secondaryTitlePosition.value = measureSize(it).second; updateCenter(secondaryTitleOffset, it) }) {
        data.content()
    }
}

@Composable
fun DefaultSheet(sheet: SheetContent.Default, onSizeChanged: (LayoutCoordinates) -> Unit, modifier: Modifier) {
    sheetColors()
    val title = sheet.title!!
}

// Stores the vertical center of the element, in root coordinates
fun updateCenter(state: MutableState<Int>, coordinates: LayoutCoordinates) {
    val top = measureSize(coordinates).second
    // Example: a 200 px tall element whose top is at y=900 stores 100 + 900 = 1000.
    state.value = coordinates.size.height / 2 + top
}

fun measureSize(coordinates: LayoutCoordinates): Pair<Int, Int> =
    if (coordinates.isAttached) {
        // Fractional pixels are truncated toward zero by toInt.
        coordinates.positionInRoot().let { Pair(it.x.toInt(), it.y.toInt()) }
    } else {
        Pair(0, 0)
    }
