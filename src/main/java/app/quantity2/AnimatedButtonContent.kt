/*
 * Draws a button that, when animated, moves to the next color pair on each click. The counter
 * picks a pair from colorPairs, and both colors animate over 200 ms. The first color fills the
 * ActionRowComposable. The second fills a circle behind it, which is shown once the button has
 * been clicked and animated is true.
 */
package app.quantity2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import app.ui.dimens.dpToPx
import app.ui.theme3.ThemeLocals.LocalColors

@Composable
fun AnimatedButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    animated: Boolean,
    color: Color,
    enabled: Boolean,
) {
    val colors = LocalColors.current
    // Counts clicks. Because it is remembered, it survives recomposition but starts again at zero
    // when the composable leaves and re-enters.
    var counter by remember { mutableIntStateOf(0) }
    // Built when the composable first enters, and rebuilt when color or the theme colors
    // change.
    val colorPairs = remember(color, colors) {
        listOf(
            color to colors.gray.base,
            colors.skyDark
                .to(
                    colors.sky
                ), // sky dark to sky
            colors.sky
                .to(
                    colors.coral
                ),  // sky to coral
            colors.coral.to(
                colors.coralDark
            ), // coral to coral dark
            colors.gold.to(
                colors.goldDark
            ), // gold to gold dark
            colors.pastelBlueDark.to(
                colors.skyDark
            ),  // pastel blue dark to sky dark
        )
    }

    // Cycles through the pairs on each click while animated, clamped to the last index
    val colorPair = remember(counter, animated, colorPairs) {
        // When not animated, the last pair (pastel blue dark to sky dark) is used whatever the
        // counter is, and the circle stays hidden.
        if (animated)
            // There are six pairs, so lastIndex is 5. A counter of 0 picks color to gray, and a
            // counter of 7 gives 7 mod 6 = 1, which is sky dark to sky.
            colorPairs[counter.mod(colorPairs.size).coerceAtMost(colorPairs.lastIndex)]
        else
            colorPairs.last()
    }

    val firstColor by animateColorAsState(
        label = "",
        targetValue = colorPair.first,
        animationSpec = tween(200),
    )

    val secondColor by animateColorAsState(
        label = "",
        targetValue = colorPair.second,
        animationSpec = tween(200),
    )

    val scale = remember { mutableFloatStateOf(1f) }
    // This is keyed on counter, so it runs again after every click and sets the circle's scale
    // back to 1.
    LaunchedEffect(key1 = counter) {
        scale.floatValue = 1f
    }

    Box(modifier = modifier) {
        // The circle enters by sliding up from 18 dp below and leaves by sliding 18 dp upward,
        // scaling between 0.5 and full size.
        val slidePx = dpToPx(18)

        AnimatedVisibility(
            visible = counter > 0 && animated,
            enter = slideInVertically { slidePx } + scaleIn(initialScale = 0.5f),
            exit = slideOutVertically { -slidePx } + scaleOut(targetScale = 0.5f),
        ) {
            Box(
                Modifier
                    .graphicsLayer {
                        scaleX = scale.floatValue
                        scaleY = scale.floatValue
                    }
                    .drawBehind { drawCircle(secondColor) }
            )
        }

        // The counter is raised before the caller's onClick runs, so each enabled click also
        // advances the colors.
        ActionRowComposable(
            size = ButtonSize.SMALL,
            onClick = {
                counter = counter.inc()
                onClick()
            },
            color = firstColor,
            enabled = enabled,
        )
    }
}
