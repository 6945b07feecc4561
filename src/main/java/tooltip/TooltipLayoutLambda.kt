/*
 * Builds the tooltip's constraint layout: a caret box pinned to the bottom and stretched across
 * the parent, and a content box placed above it with its horizontal bias taken from
 * anchorPosition. arrowOffset sets padding on both boxes: twice its size on the caret's side
 * matching its sign, and spacing plus its magnitude on each side of the content.
 */
package tooltip

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.constraintlayout.compose.ConstraintLayoutScope

/**
 * Lambda used to emit the layout of a [Tooltip]: the caret and, above it, the tooltip content.
 */
internal class TooltipLayoutLambda(
    val arrowOffset: Dp,
    val spacing: Dp,
    val anchorPosition: TooltipShape,
    val anchorContent: @Composable () -> Unit,
    val tipContent: @Composable () -> Unit
) {
    @Composable
    operator fun invoke(scope: ConstraintLayoutScope) {
        with(scope) {
            val (caretRef, contentRef) = createRefs()

            // Emit the caret, padded on the side it is shifted towards
            Box(
                Modifier
                    .constrainAs(caretRef, TipConstraintBlock)
                    .padding(
                        start = if (arrowOffset < 0.dp) -2 * arrowOffset else 0.dp,
                        end = if (arrowOffset > 0.dp) 2 * arrowOffset else 0.dp
                    )
            ) {
                anchorContent()
            }

            // For example, arrowOffset = -4.dp and spacing = 2.dp give caret padding of 8.dp at
            // the start and 0.dp at the end, and content padding of 6.dp on each side.
            val horizontalPadding = spacing + (if (arrowOffset < 0.dp) -arrowOffset else arrowOffset)

            // Emit the content
            val contentConstraints = remember(caretRef, anchorPosition) {
                // Remembered so the same constraint block is reused until the caret reference or
                // anchorPosition changes.
                ArrowConstraintBlock(caretRef, anchorPosition)
            }
            Box(
                Modifier
                    .constrainAs(contentRef, contentConstraints)
                    .padding(start = horizontalPadding, end = horizontalPadding)
            ) {
                tipContent()
            }
        }
    }
}
