/*
 * Returns a pair of spacings. On large screens both values equal spacings.dp(); otherwise the
 * second value is zero.
 */
package ui.spacing

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.ui.theme3.ThemeLocals

@Composable
internal fun spacingPair(): Pair<Dp, Dp> =
    if (ThemeLocals.screenSize.current.isLarge()) {
        Pair(
            Dp(ThemeLocals.spacings.current.dp()),
            Dp(ThemeLocals.spacings.current.dp()),
        )
    } else {
        Pair(Dp(ThemeLocals.spacings.current.dp()), Dp(0f))
    }
