/*
 * Holds the size preset that CelebrationScreen picks for a screen size and CelebrationBody applies
 * to its layout.
 */
package app.spotlight

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

data class CelebrationMetrics(
    val closeIconPaddingDp: Dp,
    val headerHeightFraction: Float,
    val artSizeDp: Dp,
    val verticalSpacingDp: Dp,
    val textWidthDp: Dp,
    val buttonSpacingDp: Dp,
    val buttonModifier: Modifier
)
