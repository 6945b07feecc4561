package app.compose.modifiers

import androidx.compose.ui.Modifier
import draw.ShapeClip
import shapes.RoundedShapes

fun Modifier.applyPaddingIf(condition: Boolean): Modifier {
    // The same radius is passed twice, once for each rounded corner.
    val cornerRadius = 16f
    // Only the two top corners are rounded
    val clipped = ShapeClip.clip(Modifier, RoundedShapes.rounded(cornerRadius, cornerRadius))
    // The clip is applied before the receiver's modifiers, not after them.
    return if (condition) clipped.then(this) else this
}
