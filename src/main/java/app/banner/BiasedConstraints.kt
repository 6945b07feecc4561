/*
 * Constraint block that pins a composable to its parent's top and start edges and leaves its
 * height unset.
 */
package app.banner

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object BiasedConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        val top = constrainAs.top
        val parent = constrainAs.parent
        top.linkTo(parent.top)
        val parentStart = parent.start
        constrainAs.start.linkTo(parentStart)
        // Width is a fraction of the parent, so a 400dp-wide parent gives 220dp.
        constrainAs.width = Dimension.percent(0.55f)
    }
}
