package app.design.utils

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Reading this without a provider throws.
 */
val ScrollConfigLocal = staticCompositionLocalOf<ScrollConfig> {
    throw MissingError(
        message = "No LocalScope found! " +
            "Local High scope is required for the LocalScrollConfig.",
    )
}
