/*
 * Pins the top edge of whatever it constrains to the given horizontal anchor and links its start
 * and end to the parent's, which centers it horizontally at the default bias.
 */
package app.scratch2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class ConstrainAnchors(@JvmField val anchor: ConstraintLayoutBaseScope.HorizontalAnchor) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(this.anchor)
        val parent: ConstrainedLayoutReference = scope.parent
        val parentStart = parent.start
        scope.start.linkTo(parentStart)
        val parentEnd = parent.end
        scope.end.linkTo(parentEnd)
    }
}
