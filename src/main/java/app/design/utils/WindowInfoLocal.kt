package app.design.utils

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Reading this without a provider throws.
 */
val WindowInfoLocal = staticCompositionLocalOf<WindowInfo?>(
    defaultFactory = { throw MissingFragmentManagerError() },
)
