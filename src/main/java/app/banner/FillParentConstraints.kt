/*
 * Constraint block that links all four edges of a composable to the matching parent edges, so it
 * covers the parent exactly.
 */
package app.banner

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object FillParentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        val top = constrainAs.top
        val parent = constrainAs.parent
        top.linkTo(parent.top)
        val parentBottom = parent.bottom
        constrainAs.bottom.linkTo(parentBottom)
        val parentStart = parent.start
        constrainAs.start.linkTo(parentStart)
        val parentEnd = parent.end
        constrainAs.end.linkTo(parentEnd)
        // A single dimension value serves both axes, and fillToConstraints sizes each axis to the
        // span between its two linked edges, so both pairs of links above are needed.
        val dimension = Dimension.fillToConstraints
        constrainAs.height = dimension
        constrainAs.width = dimension
    }
}
