/*
 * Holds a Dp and returns its exact pixel Float for dpToPx.
 */
package app.design.utils

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class DensityFloatToPx(val dp: Dp) : Function1<Density, Float> {

    override fun invoke(density: Density): Float = with(density) { dp.toPx() }
}
