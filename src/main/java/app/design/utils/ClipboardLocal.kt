/*
 * Composition local for an optional FragmentInsetsListener; without a provider, its default comes
 * from invoking a MissingNavControllerError instance.
 */
package app.design.utils

import androidx.compose.runtime.staticCompositionLocalOf
import app.fragment.insets.FragmentInsetsListener

val ClipboardLocal = staticCompositionLocalOf<FragmentInsetsListener?>(
    defaultFactory = { MissingNavControllerError()() as FragmentInsetsListener? },
)
