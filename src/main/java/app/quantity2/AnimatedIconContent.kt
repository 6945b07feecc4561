/*
 * Draws a decorative plus icon with no content description. It sits at the top center of the
 * enclosing box, shifted 18dp right and 4dp down, and its scale and tint come from state held by
 * the caller.
 */
package app.quantity2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.eldevex.albertheijn.R

@Composable
internal fun BoxScope.AnimatedIconContent(iconScale: MutableFloatState, visibleState: State<Color>) {
    Icon(
        painter = painterResource(R.drawable.ic_plus),
        contentDescription = null,
        modifier =
            Modifier.align(Alignment.TopCenter)
                .offset(x = 18.dp, y = 4.dp)
                // The icon follows the pulse scale of the ball
                .graphicsLayer {
                    // Reading the scale inside this layer block means scale changes redraw only
                    // the layer and do not recompose.
                    scaleX = iconScale.floatValue
                    scaleY = iconScale.floatValue
                },
        tint = visibleState.value,
    )
}
