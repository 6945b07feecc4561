/*
 * Draws a tooltip whose appearance is driven by an integer in visibilityState. While the state
 * reads 0, it composes the tooltip fully transparent. It also hands a TooltipAnimatedContent to
 * AnimatedVisibility, which shows it with the enter transition only while the state is 1 and runs
 * the exit transition otherwise.
 */
package tooltip

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import kotlin.jvm.functions.Function2

class TooltipAnimatedVisibility(
    val anchorEdge: B2BCardsViewModel, val tooltipStyle: TooltipStyle, val placement: TooltipShape,
    val arrowEdge: B2BCardsViewModel, val modifier: Modifier,
    val content: ComposableLambda, val enter: EnterTransition,
    val exit: ExitTransition, val visibilityState: MutableState<Int>
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int): Unit {
        if ((p2 and 0x3) == 0x2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            p1.startReplaceableGroup(747548153)
            // State 0 composes an invisible copy at alpha 0; any other value leaves this group
            // empty.
            if (getStateInt(visibilityState) == 0) {
                Tooltip(anchorEdge, tooltipStyle, placement, arrowEdge, modifier.alpha(0.0f), content, p1, 0)
            }
            p1.endReplaceableGroup()
            // Any value other than 1, such as the 3 set by the callbacks, hides the animated
            // tooltip.
            val isVisible = visibilityState.value == 1
            AnimatedVisibility(
                isVisible, null, enter, exit, null,
                composableLambda(p1, -972039690, true,
                    TooltipAnimatedContent(anchorEdge, tooltipStyle, placement, arrowEdge, modifier, content, visibilityState)),
                p1, 196608, 18
            )
        }
    }
}
