/*
 * Constraint block that centres a view vertically in its parent, pins its start to the parent's
 * start and keeps its natural width.
 */
package app.compose.lambda

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object TopConstraintBlock : Function1<ConstrainScope, Unit> {
    override operator fun invoke(constraintScope: ConstrainScope) {
        constraintScope.centerVerticallyTo(constraintScope.parent)
        constraintScope.start.linkTo(constraintScope.parent.start)
        constraintScope.width = Dimension.wrapContent
    }
}
