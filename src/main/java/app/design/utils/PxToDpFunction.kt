/*
 * Converts the stored TextUnit to Dp for the density it receives.
 */
package app.design.utils

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

@Suppress("ClassName")
internal class `PxToDpFunction`(private val textUnit: TextUnit) : Function1<Density, Dp> {
    override fun invoke(density: Density): Dp = with(density) { textUnit.toDp() }
}
