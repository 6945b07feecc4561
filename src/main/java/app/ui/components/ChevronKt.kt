/*
 * Draws a round chevron whose icon turns with an animation when the expanded flag changes. The
 * direction picks both the icon drawable and how far it turns: up and down chevrons flip by 180
 * degrees, and the right chevron turns by 90. The accessibility label follows the same flag, so it
 * reads collapse when expanded and expand otherwise.
 */
@file:JvmName("ChevronKt")

package app.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.eldevex.albertheijn.R
import app.ui.theme3.ThemeLocals.LocalColors

/**
 * Side length of the circular background drawn behind the icon.
 */
public val ChevronSize: Dp = 32.dp

@Composable
@JvmName("RotatingChevron")
public fun RotatingChevron(
    modifier: Modifier = Modifier,
    color: Color = LocalColors.current.chevronBackground,
    direction: ChevronDirection = ChevronDirection.Down,
    expanded: Boolean = false,
) {
    // For example, Right with expanded true targets 90f and Down with expanded true targets 180f.
    // Every direction targets 0f when collapsed.
    val targetRotation = when (direction) {
        ChevronDirection.Up, ChevronDirection.Down -> {
            if (expanded) 180f else 0f
        }

        ChevronDirection.Right -> {
            if (expanded) 90f else 0f
        }
    }
    // Animates from the current angle toward each new target, so toggling during a turn continues
    // from the angle already reached.
    val rotation by animateFloatAsState(
        targetValue = targetRotation,
        label = "Rotate chevron",
    )
    Surface(
        modifier = modifier,
        shape = CircleShape,
    ) {
        Box(
            modifier = Modifier
                .size(ChevronSize)
                .background(color, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(direction.iconRes),
                contentDescription = stringResource(
                    if (expanded) {
                        R.string.accessibility_chevron_collapse
                    } else {
                        R.string.accessibility_chevron_expand
                    },
                ),
                modifier = Modifier.rotate(rotation),
            )
        }
    }
}
