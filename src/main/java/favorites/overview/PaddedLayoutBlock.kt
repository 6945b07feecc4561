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
        // The end inset is subtracted from start, so equal start and end yield no horizontal
        // shift; the same holds for top and bottom.
        val xPx = with(density) { start.roundToPx() } - with(density) { end.roundToPx() }
        val yPx = with(density) { top.roundToPx() } - with(density) { bottom.roundToPx() }
        with(scope) { placeable.place(xPx, yPx) }
    }
}
