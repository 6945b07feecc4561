/*
 * Composition local for an optional FragmentManager; reading it without a provider throws
 * IllegalStateException.
 */
package app.design.utils

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.fragment.app.FragmentManager

val ViewConfigLocal = staticCompositionLocalOf<FragmentManager?> {
    throw IllegalStateException("CompositionLocal LocalFragmentManager not present")
}
