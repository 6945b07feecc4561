/*
 * Supplies ConstraintLayout constraints for an item placed below one reference and ending at the
 * start of another.
 */
package app.compose.actions2

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * firstRef sets the end edge, and secondRef sets the top edge, offset by margin. The bottom is
 * linked to the parent's bottom, and the width wraps the content.
 */
internal class ChainConstraintLambda(val firstRef: ConstrainedLayoutReference, val secondRef: ConstrainedLayoutReference, val margin: Dp) :Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(firstRef.start)
        constrainAs.top.linkTo(secondRef.bottom, margin)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.width = Dimension.wrapContent
    }
}
