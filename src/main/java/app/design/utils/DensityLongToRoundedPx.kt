package app.design.utils

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit

/**
 * Converts a TextUnit to whole pixels, rounded, using the density passed in.
 */
class DensityLongToRoundedPx(val sizeValue: TextUnit) : Function1<Density, Int> {
    override fun invoke(density: Density): Int = with(density) {
        sizeValue.roundToPx()
    }
}
