/*
 * Supplies the content of an AnimatedVisibility. It keeps one TooltipStateCallbacks tied to the
 * shared visibility state for as long as this content stays in composition, then draws Tooltip
 * with the stored arguments.
 */
package tooltip

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function3

class TooltipAnimatedContent(
    val anchorEdge: B2BCardsViewModel, val tooltipStyle: TooltipStyle, val placement: TooltipShape,
    val arrowEdge: B2BCardsViewModel, val modifier: Modifier,
    val content: ComposableLambda, val visibilityState: MutableState<Int>
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(p1: AnimatedVisibilityScope, p2: Composer, p3: Int): Unit {
        p2.startReplaceableGroup(1570347955)
        var visibilityCallbacks = p2.rememberedValue()
        // The callbacks are built only on first composition, so one observer lives until Compose
        // forgets it and it sets the state to 3.
        if (visibilityCallbacks === Composer.Empty) {
            visibilityCallbacks = TooltipStateCallbacks(visibilityState)
            p2.updateRememberedValue(visibilityCallbacks)
        }
        p2.endReplaceableGroup()
        Tooltip(anchorEdge, tooltipStyle, placement, arrowEdge, modifier, content, p2, 0)
    }
}
