/*
 * Holds a composable Box that is clipped to a fully rounded shape, with corners at 50 percent, and
 * filled with the theme's indicator color.
 */
package app.callbacks2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.ui.theme3.ThemeLocals

internal val bannerLambda: @Composable () -> Unit =
    { Box(modifier = Modifier.clip(RoundedCornerShape(50)).background(ThemeLocals.colors.current.indicatorColor())) }
