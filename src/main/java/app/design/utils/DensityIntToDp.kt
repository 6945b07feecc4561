/*
 * Holds an integer pixel count and converts it to Dp for pxToDp.
 */
package app.design.utils

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class DensityIntToDp(val px: Int) : Function1<Density, Dp> {

    override fun invoke(density: Density): Dp = with(density) {
        px.toDp()
    }
}
