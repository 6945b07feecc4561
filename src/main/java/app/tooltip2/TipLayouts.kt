/*
 * Lays out a tooltip bubble: a rounded row with an optional icon and the message, plus an optional
 * triangle pointer. renderBubble gives its target x to a TipWidthMeasurer on the content Box,
 * which writes a bubble-relative x into the shared pointerOffset state after layout. renderPointer
 * reads that state while placing and shifts the triangle from drawPointer so its apex lands on
 * that x.
 */
@file:JvmName("TipLayouts")

package app.tooltip2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import com.eldevex.albertheijn.R
import app.ui.theme3.Dimens
import address.Address2
import address.Address2.Tooltip.Style as TipType
import app.ui.theme3.LocalColors as colorTheme
import app.ui.theme3.ThemeLocals.spacings

val padding: Dp = Dimens().small

val spacing: Dp = Dimens().medium

@Composable
fun renderIcon(data: Address2.Tooltip) {
    Row(
        modifier = Modifier
            .background(colorTheme.current.tipBackground(), RoundedCornerShape(spacings.current.cornerRadius()))
            .padding(vertical = spacings.current.itemGap(), horizontal = spacings.current.contentPadding())
            .fillMaxWidth(),
    ) {
        // Icon and IconAndPointer both show the icon; the other styles show the message alone.
        if (data.style == TipType.Icon || data.style == TipType.IconAndPointer) {
            Image(
                painter = painterResource(R.drawable.ic_x),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = spacings.current.contentPadding())
                    .align(Alignment.CenterVertically),
            )
        }
        Text(data.message)
    }
}

@Composable
fun renderBubble(viewData: Address2.Tooltip, offset: Float) {
    // Pointer x in pixels from the bubble's left edge; it stays 0 until the first positioning pass
    // writes it.
    val pointerOffset = remember { mutableStateOf(0) }
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = colorTheme.current.surface(),
    ) {
        Box(
            modifier = Modifier
                .padding(top = Dimens().medium)
                .onGloballyPositioned(remember(offset) { TipWidthMeasurer(offset, pointerOffset) })
        ) {
            renderIcon(viewData)
        }

        if (viewData.style == TipType.Pointer || viewData.style == TipType.IconAndPointer) {
            renderPointer(pointerOffset)
        }
    }
}

@Composable
fun drawPointer() {
    val color = colorTheme.current.tipBackground()

    // Triangle in pixels with base 2×spacing and height spacing; at spacing 16px its points are
    // (0,16), (16,0) and (32,16).
    val path = with(LocalDensity.current) {
        Path().apply {
            moveTo(0f, spacing.toPx())
            lineTo(spacing.toPx(), 0f)
            lineTo(spacing.toPx() + spacing.toPx(), spacing.toPx())
            close()
        }
    }
    Canvas(
        modifier = Modifier
            .size(spacing + spacing),
        onDraw = remember(path, color) { TipCanvasDrawer(path, color) },
    )
}

@Composable
fun renderPointer(
    offset: MutableState<Int>,
) =
    Box(modifier = Modifier.offset { IntOffset(offset.value - spacing.roundToPx(), 0) }) {
        drawPointer()
    }
