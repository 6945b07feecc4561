/*
 * Constraint block that places a composable between an anchor's bottom and the parent's bottom,
 * starting at the parent's start edge. The final linkTo with bias 1.0 pushes it flush against the
 * parent's bottom when there is spare space.
 */
package app.banner

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class RelativeConstraints(private val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        val top = constrainAs.top
        top.linkTo(anchor.bottom)
        val parent = constrainAs.parent
        val parentBottom = parent.bottom
        constrainAs.bottom.linkTo(parentBottom)
        val parentStart = parent.start
        constrainAs.start.linkTo(parentStart)
        constrainAs.linkTo(top = anchor.bottom, bottom = parent.bottom, bias = 1.0f)
    }
}
