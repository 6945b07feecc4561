/*
 * A function object that adds a 1 dp border in the given color, shaped with the small shape token,
 * to whatever modifier it receives.
 */
package slot.day

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.blueberry.tokens.ShapeDefaults

class ConditionalModifier(
    private val color: Color,
) : (Modifier) -> Modifier {
    override fun invoke(baseModifier: Modifier): Modifier =
        baseModifier.border(width = 1.dp, color = color, shape = ShapeDefaults.shapes.small)
}
