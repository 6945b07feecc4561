/*
 * Default settings for a snowfall effect: flake count, ranges for alpha, angle, rotation speed,
 * size and fall speed, plus switches for rotation, fading and starting mid-fall.
 */
package snowfall

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Suppress("MagicNumber")
data class SnowfallViewData(
    val snowflakesNum: Int = 64,
    val snowflakeAlphaMin: Float = 150f / 255f,
    val snowflakeAlphaMax: Float = 250f / 255f,
    val snowflakeAngleMax: Float = 10f,
    val snowflakeRotationSpeedMin: Float = 18f,
    val snowflakeRotationSpeedMax: Float = 180f,
    val snowflakeSizeMin: Dp = 4.dp,
    val snowflakeSizeMax: Dp = 12.dp,
    val snowflakeSpeedMin: Dp = 60.dp,
    val snowflakeSpeedMax: Dp = 240.dp,
    val snowflakeRotateBasedOnSpeed: Boolean = true,
    val snowflakeRotateEnabled: Boolean = true,
    val snowflakesFadingEnabled: Boolean = false,
    val snowflakesAlreadyFalling: Boolean = true,
)
