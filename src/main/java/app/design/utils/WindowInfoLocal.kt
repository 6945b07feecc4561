/*
 * Composition local for an optional FragmentManager; without a provider, its default comes from
 * invoking a MissingFragmentManagerError instance.
 */
package app.design.utils

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.fragment.app.FragmentManager

val WindowInfoLocal = staticCompositionLocalOf<FragmentManager?>(
    defaultFactory = { MissingFragmentManagerError()() as FragmentManager? },
)
