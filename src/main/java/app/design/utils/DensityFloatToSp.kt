/*
 * Holds a Dp and returns it rounded to whole pixels for dpToRoundedPx.
 */
package app.design.utils

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class DensityFloatToSp(val dp: Dp) : Function1<Density, Int> {

    override fun invoke(density: Density): Int = with(density) {
        dp.roundToPx()
    }
}
