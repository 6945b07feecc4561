/*
 * Constrains a layout from the parent start to the start of reference, with a width that prefers
 * wrap content but never shrinks below it; ActionButtonsLambda uses it for the primary button.
 */
package app.tordelio

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.atLeastWrapContent

class ConstrainEdgesLambda(val reference: ConstrainedLayoutReference)
: (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.width = Dimension.preferredWrapContent.atLeastWrapContent
        constrainAs.start.linkTo(
            constrainAs.parent.start
        )
        constrainAs.end.linkTo(
            reference.start
        )
    }

}
