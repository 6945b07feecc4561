/*
 * Places a composable vertically centred in its parent, flush with the parent's end edge, with its
 * width wrapping its content.
 */
package app.compose.lambda

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ConstraintBlock : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.centerVerticallyTo(scope.parent)
        val anchor = scope.parent.end
        scope.end.linkTo(anchor)
        scope.width = Dimension.wrapContent
        return Unit
    }
}
