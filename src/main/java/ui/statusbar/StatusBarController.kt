/*
 * Provides a composable that finds the Window hosting the current view and wraps the view and
 * window in a FlagOwner. It also defines a scrim color and a transform that darkens colors with
 * it.
 */
package ui.statusbar

import androidx.compose.runtime.Stable
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider

/**
 * Black at 30% alpha in the sRGB color space.
 */
val scrimColor: Color = Color(
    0f,
    0f,
    0f,
    0.3f,
    ColorSpaces.Srgb
)

// Darkens a color by drawing the scrim over it
val transformColor: (Color) -> Color = { scrimColor.compositeOver(it) }

@Composable
@Stable
fun rememberStatusBarController(): FlagOwner {
    val view = LocalView.current
    val ctxWrapperView = view.parent
    val ctxWrapper =
        if (ctxWrapperView is DialogWindowProvider) ctxWrapperView else null
    // A dialog's own window is preferred. Otherwise the context chain is searched, and the window
    // is null if no Activity is reached.
    val window =
        ctxWrapper?.window ?: run {
            // Unwrap the context until an Activity is found
            var context: Context = view.context
            while (context !is Activity && context is ContextWrapper) {
                context = context.baseContext
            }
            (context as? Activity)?.window
        }
    // Keyed on view and window, so the same FlagOwner is reused until either one changes.
    return remember(view, window) { FlagOwner(view, window) }
}
