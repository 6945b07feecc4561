package app.design.utils

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit

/**
 * Rounds a TextUnit to whole pixels (written from its caller, spToRoundedPx in DensityConversions.kt).
 */
class DensityLongToRoundedPx(val sizeValue: TextUnit) : Function1<Density, Int> {
    override fun invoke(density: Density): Int = with(density) {
        sizeValue.roundToPx()
    }
}
