package app.ui.tokens

import androidx.compose.ui.unit.Dp
import app.blueberry.tokens.ElevationDefaults

/** Elevations of surfaces by role: a footer surface lies at the small elevation level. */
object ElevationTokens {
    val surface: Dp = ElevationDefaults.elevation.small
}
