package app.design.utils

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * Converts a TextUnit to Dp using the density passed in; the font scale of the density applies to
 * sp values.
 */
class DensityLongToDp(val sizeValue: TextUnit) : Function1<Density, Dp> {
    override fun invoke(density: Density): Dp = with(density) {
        sizeValue.toDp()
    }
}
