/*
 * Clips the top two corners to a 16 dp rounded shape when the flag is set, and otherwise returns
 * the receiver unchanged.
 */
package app.compose.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

fun Modifier.applyPaddingIf(condition: Boolean): Modifier {
    val cornerRadius = 16f
    // Only the two top corners are rounded
    val clipped = Modifier.clip(RoundedCornerShape(topStart = cornerRadius.dp, topEnd = cornerRadius.dp))
    // The clip goes before the receiver's own modifiers, so it also clips what they draw.
    return if (condition) clipped.then(this) else this
}
