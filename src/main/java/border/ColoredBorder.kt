package border

import androidx.compose.foundation.border
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import app.ui.theme3.LocalSpacing
import ui.color.ColorPair

/**
 * A border in the item's colours: one colour draws a plain border, several a gradient across the
 * shape; no colour draws none. A null width takes the theme's border width.
 */
fun Modifier.coloredBorder(colors: List<ColorPair>, shape: Shape, borderWidth: Dp?): Modifier = composed {
    val context = LocalContext.current
    val width = borderWidth ?: LocalSpacing.current.borderWidth
    val resolved = colors.map { Color(it.resolve(context)) }
    when (resolved.size) {
        0 -> this
        1 -> border(width, resolved.first(), shape)
        else -> border(width, Brush.linearGradient(resolved), shape)
    }
}
