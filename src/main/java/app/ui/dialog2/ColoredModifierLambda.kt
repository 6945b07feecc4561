/*
 * Wraps a background call in a function object so SelectableChip can paint its selected colour and
 * corner shape onto a modifier.
 */
package app.ui.dialog2

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class ColoredModifierLambda(
	private val color: Color,
	private val shape: CornerBasedShape,
) : (Modifier) -> Modifier {
	override fun invoke(p1: Modifier): Modifier = p1.background(color, shape)
}
