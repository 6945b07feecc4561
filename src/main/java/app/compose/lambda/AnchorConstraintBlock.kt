/*
 * Constraint block that centres a view vertically in its parent and stretches its width across the
 * gap from the end of startAnchor to the start of endAnchor.
 */
package app.compose.lambda

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class AnchorConstraintBlock(
    val startAnchor: ConstrainedLayoutReference,
    val endAnchor: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override operator fun invoke(constraintScope: ConstrainScope) {
        constraintScope.centerVerticallyTo(constraintScope.parent)
        // Bias 0 favours the start anchor.
        constraintScope.linkTo(
            start = startAnchor.end,
            end = endAnchor.start,
            bias = 0.0f,
        )
        constraintScope.width = Dimension.fillToConstraints
    }
}
