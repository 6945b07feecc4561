/*
 * Holds a TextUnit and returns its pixel size as a Float, applying the given Density's font scale.
 */
package app.design.utils

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit

class DensityLongToPx(val sizeValue: TextUnit) : Function1<Density, Float> {

    override fun invoke(density: Density): Float = with(density) {
        sizeValue.toPx()
    }
}
