package favorites.overview

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class PaddedLayoutBlock(
    private val placeable: Placeable,
    private val density: Density,
    private val start: Dp,
    private val end: Dp,
    private val top: Dp,
    private val bottom: Dp,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // The content is offset by the start and top insets; end and bottom only affect
        // the measured size.
        val xPx = with(density) { start.roundToPx() }
        val yPx = with(density) { top.roundToPx() }
        with(scope) { placeable.place(xPx, yPx) }
    }
}
