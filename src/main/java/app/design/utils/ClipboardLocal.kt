package app.design.utils

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Reading this without a provider throws.
 */
val ClipboardLocal = staticCompositionLocalOf<ClipboardManager?>(
    defaultFactory = { throw MissingNavControllerError() },
)
