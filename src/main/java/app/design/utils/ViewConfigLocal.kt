package app.design.utils

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Nullable type, yet a missing provider throws.
 */
val ViewConfigLocal = staticCompositionLocalOf<ViewConfig?> {
    throw MissingConfigurationError(
        configuration = ViewConfig::class.java,
    )
}
