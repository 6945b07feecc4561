/*
 * Shows ScreenSizeHeader for a screen size inside a clickable Surface with the small theme shape.
 * The Surface height is set to its content's maximum intrinsic height, so it takes the header's
 * natural height.
 */
package app.quatetec.ui

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material3.Surface
import app.windowsize.ScreenSize
import app.ui.theme3.LocalShapes as LocalAppShapes

object ScreenSizeSheet {
    @Composable
    fun ScreenSizeContent(
        screenSize: ScreenSize,
        modifier: Modifier = Modifier,
        onClick: () -> Unit,
    ) = Surface(
        modifier = modifier.height(IntrinsicSize.Max),
        shape = LocalAppShapes.current.small,
        onClick = onClick,
        content = { ScreenSizeHeader(screenSize) },
    )
}
