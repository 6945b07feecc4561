package app.design.utils

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * Converts a TextUnit to Dp against the density (written from its caller, spToDp in DensityConversions.kt).
 */
class DensityLongToDp(val sizeValue: TextUnit) : Function1<Density, Dp> {
    override fun invoke(density: Density): Dp = with(density) {
        sizeValue.toDp()
    }
}
