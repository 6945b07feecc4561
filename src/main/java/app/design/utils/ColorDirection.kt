package app.design.utils

import androidx.compose.ui.geometry.Offset

/** The direction a multi-colour [coloredBackground] runs in: its gradient's start and end. */
enum class ColorDirection {
    TopRightToBottomLeft;

    fun start(): Offset = when (this) {
        TopRightToBottomLeft -> Offset(Float.POSITIVE_INFINITY, 0f)
    }

    fun end(): Offset = when (this) {
        TopRightToBottomLeft -> Offset(0f, Float.POSITIVE_INFINITY)
    }
}
