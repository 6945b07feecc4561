/*
 * Converts the stored TextUnit to a Float pixel value for the density it receives.
 */
package app.design.utils

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit

@Suppress("ClassName")
internal class `DpToPxFunction`(private val textUnit: TextUnit) : Function1<Density, Any> {
    override fun invoke(density: Density): Float = with(density) { textUnit.toPx() }
}
