package tooltip

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraint block for the [Tooltip]'s content, placed above the caret.
 *
 * @param anchorConstraints The caret's reference that the content will be attached to.
 * @param anchorPosition Supplies the horizontal bias of the content relative to the caret.
 */
internal class ArrowConstraintBlock(
    val anchorConstraints: ConstrainedLayoutReference,
    val anchorPosition: TooltipShape
) : (ConstrainScope) -> Unit {
    /**
     * The content is centred across the caret's width, with bias 0 pinning it to the start and 1
     * to the end, and its bottom sits on the caret's top.
     */
    override operator fun invoke(scope: ConstrainScope) {
        with(scope) {
            linkTo(
                start = anchorConstraints.start,
                end = anchorConstraints.end,
                bias = anchorPosition.bias
            )
            // Attaching bottom to top stacks the content directly above the caret with no gap.
            bottom.linkTo(anchorConstraints.top)
        }
    }
}
