/*
 * Constrains the secondary action button between the end of reference and the parent end.
 */
package app.tordelio

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.atMost

class ConstrainHalfWidthLambda(
    val state: BoxWithConstraintsScope,
    val reference: ConstrainedLayoutReference
)
: (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // The width prefers wrap content but is capped at half of state.maxWidth, so with 360.dp
        // available the cap is 180.dp even if the label needs more.
        constrainAs.width = Dimension.preferredWrapContent.atMost(state.maxWidth / 2)
        constrainAs.end.linkTo(
            constrainAs.parent
                .end
        )
        constrainAs.start.linkTo(
            reference.end
        )
    }

}
