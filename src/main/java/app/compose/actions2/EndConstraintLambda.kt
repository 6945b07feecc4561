/*
 * Constrains an item to start at an anchor's end, align its top with the anchor's top, reach down
 * to the parent's bottom and wrap its width.
 */
package app.compose.actions2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * In ConstrainedLayoutLambda the anchor is the body reference.
 */
internal class EndConstraintLambda(val anchorRef: ConstrainedLayoutReference) :Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(anchorRef.end)
        constrainAs.top.linkTo(anchorRef.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.width = Dimension.wrapContent
    }
}
