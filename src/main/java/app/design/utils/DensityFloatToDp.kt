/*
 * Holds a pixel Float, despite its field name, and converts it to dp for pxToDp.
 */
package app.design.utils

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class DensityFloatToDp(val dp: Float) : Function1<Density, Dp> {

    override fun invoke(density: Density): Dp = with(density) {
        dp.toDp()
    }
}
