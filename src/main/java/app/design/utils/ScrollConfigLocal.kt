/*
 * Composition local holding the current Activity; reading it without a provider throws
 * IllegalStateException.
 */
package app.design.utils

import android.app.Activity
import androidx.compose.runtime.staticCompositionLocalOf

val ScrollConfigLocal = staticCompositionLocalOf<Activity> {
    throw IllegalStateException(
        "No LocalScope found! " +
            "Local High scope is required for the LocalScrollConfig.",
    )
}
