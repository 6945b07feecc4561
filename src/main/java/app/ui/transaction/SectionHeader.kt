/*
 * Draws a bordered surface that is inset by the theme padding on the top and both sides but not
 * the bottom. Its shape, fill color, border width and border color are all read from the current
 * theme's composition locals.
 */
package app.ui.transaction

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme5.LocalAppSizes
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalShapes

@Composable
fun SectionHeader() {
    Surface(
        modifier = Modifier.padding(
            top = LocalAppSizes.current.padding,
            start = LocalAppSizes.current.padding,
            end = LocalAppSizes.current.padding,
        ),
        shape = LocalShapes.current.surfaceShape,
        color = LocalColors.current.surface,
        border = BorderStroke(
            width = LocalAppSizes.current.borderWidth,
            color = LocalColors.current.border,
        ),
    ) {
    }
}
