/*
 * Constraint block for the barcode: pins its top, start and end to the parent with the given
 * margins and its bottom to a horizontal anchor passed in, then stretches it to fill that box.
 */
package app.compose.screens2

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class BarcodeConstraintLambda(
    private val topMargin: Float,
    private val startMargin: Float,
    private val endMargin: Float,
    private val anchor: ConstraintLayoutBaseScope.HorizontalAnchor,
    private val bottomMargin: Float
) : (ConstrainScope) -> Unit {
    override fun invoke(set: ConstrainScope) {
        set.apply {
            top.linkTo(parent.top, Dp(topMargin))
            start.linkTo(parent.start, Dp(startMargin))
            end.linkTo(parent.end, Dp(endMargin))
            bottom.linkTo(anchor, Dp(bottomMargin))
            // With start and end margins of 16 on a 400dp-wide parent, the width comes to 368dp.
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
