package tooltip

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Lambda used to emit the content of a [Tooltip].
 */
internal class TooltipContentLambda(
    val anchorEdge: TooltipPosition,
    val style: TooltipStyle,
    val content: @Composable RowScope.() -> Unit
) {
    /**
     * Wraps the content call in a class so the caret edge and style travel with the lambda handed
     * to the layout.
     */
    @Composable
    operator fun invoke() {
        TooltipContent(anchorEdge, style, content)
    }
}
