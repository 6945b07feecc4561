package app.location2

import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.translate
import snowfall.SnowfallViewData
import snowfall.rememberSnowfallState

/**
 * Draws falling snowflakes over the content. The drawn size is published to the snowfall state, which
 * moves the flakes each frame within those bounds; each flake is drawn at its position and rotation.
 */
fun Modifier.snowfallEffect(viewData: SnowfallViewData): Modifier = composed {
    val state = rememberSnowfallState(rememberUpdatedState(viewData))
    drawWithContent {
        drawContent()
        state.size.value = size
        clipRect {
            for (snowflake in state.snowflakes) {
                translate(snowflake.positionX, snowflake.positionY) {
                    rotate(snowflake.rotation, Offset.Zero) {
                        state.snowflakePainterState.value(this, snowflake)
                    }
                }
            }
        }
    }
}
