package app.quantity2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.GenericShape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import app.ui.theme3.LocalColors

// Content of the animated background behind the quantity buttons.
internal fun BoxScope.quantityBackground(
    startPadding: Dp,
    shapeOffset: Int,
    elevation: Dp,
    enabled: Boolean,
    width: State<Dp>,
    alignment: Alignment
): @Composable AnimatedVisibilityScope.() -> Unit = {
    val shapeBuilder = remember(shapeOffset) { ExpandedShapeBuilder(shapeOffset) }
    Box(
        Modifier.padding(start = startPadding)
            .clip(GenericShape(shapeBuilder))
            .shadow(elevation)
            .fillMaxHeight()
            .quantityWidth(enabled, width)
            .align(alignment)
            .background(LocalColors.current.background, RectangleShape)
    )
}
