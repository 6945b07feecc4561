package app.blueberry.tokens

import androidx.compose.ui.unit.Dp
/**
 * Three elevation levels, ordered small to large.
 */
internal data class BlueberryElevation(
    val small: Dp,
    val medium: Dp,
    val large: Dp
)
