/*
 * Wraps one Tooltip call as a composable lambda over stored arguments. It skips when the incoming
 * flags report no change and the composer can skip; otherwise it calls Tooltip with zero change
 * flags.
 */
package tooltip

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2

class TooltipLambda(
    val anchorEdge: B2BCardsViewModel, val tooltipStyle: TooltipStyle, val placement: TooltipShape,
    val arrowEdge: B2BCardsViewModel, val modifier: Modifier,
    val content: ComposableLambda
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int): Unit {
        if ((p2 and 0x3) == 0x2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            Tooltip(anchorEdge, tooltipStyle, placement, arrowEdge, modifier, content, p1, 0)
        }
    }
}
