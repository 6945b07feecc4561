/*
 * Square author image sizes: small or medium beside the label, large when stacked.
 */
package author.ui

import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

internal object AuthorSizes {
    val smallSize: DpSize = DpSize(111.dp, 111.dp)
    val mediumSize: DpSize = DpSize(142.dp, 142.dp)
    val largeSize: DpSize = DpSize(163.dp, 163.dp)
}
