package app.ui.tokens

import androidx.compose.runtime.staticCompositionLocalOf
import app.blueberry.tokens.ElevationDefaults

/** The elevation levels (small, medium, large) that the app's scaffold and top bars read. */
internal val LocalElevations = staticCompositionLocalOf { ElevationDefaults.elevation }
