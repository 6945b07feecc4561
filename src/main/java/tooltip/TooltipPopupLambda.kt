/*
 * Composable lambda that draws only the tooltip arrow, skipping when its flags report no change
 * and the composer can skip.
 */
package tooltip

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2

class TooltipPopupLambda(
    val anchorEdge: B2BCardsViewModel, val tooltipStyle: TooltipStyle
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int): Unit {
        if ((p2 and 0x3) == 0x2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            TooltipArrow(anchorEdge, tooltipStyle, p1, 0)
        }
    }
}
