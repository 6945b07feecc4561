/*
 * Wraps composable content in a Surface with horizontal padding from C7_2.a(), the container test
 * tag from componentModifier, the theme's small shape and background colour, and a 1-wide border
 * in the theme's border colour.
 */
package app.tordelio

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme3.LocalShapes
import app.ui.border.borderStroke
import app.ui.components.Surface
import app.ui.theme3.LocalColors as LocalAppColors
import com.google.android.gms.internal.pal.C7_2

@Composable
fun Content(content: @Composable () -> Unit) {
    val modifier = Modifier
        .padding(horizontal = C7_2.a())
        .componentModifier()
    // Border and fill both read LocalAppColors.current, so they follow whichever colours the
    // composition provides.
    val border = borderStroke(LocalAppColors.current.border, 1)
    val color = LocalAppColors.current.background
    Surface(
        modifier = modifier,
        shape = LocalShapes.current.small,
        color = color,
        border = border,
        content = content,
    )
}
