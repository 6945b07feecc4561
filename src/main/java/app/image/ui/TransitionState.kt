/*
 * Holds a fixed initial alpha plus mutable start flag, scale and offset.
 */
package app.image.ui

import androidx.compose.ui.geometry.Offset

class TransitionState(
    val initialAlpha: Float,
) {
    var isStarted = false
    var scale = 1f
    var offset = Offset.Zero
}
