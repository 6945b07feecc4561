/*
 * Draws a snowflake as a white circle at the draw scope's origin, faded by its current alpha.
 */
package snowfall

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

@Suppress("MagicNumber")
class SnowflakeDrawer : (DrawScope, Snowflake) -> Unit {

    override operator fun invoke(drawScope: DrawScope, snowflake: Snowflake) {
        with(drawScope) {
            drawCircle(
                color = Color.White,
                radius = snowflake.size * 0.5f,
                center = Offset.Zero,
                alpha = snowflake.curAlpha,
            )
        }
    }
}
