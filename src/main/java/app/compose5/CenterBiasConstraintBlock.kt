package app.compose5

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Anchors end, top and bottom, leaving start free so the item hugs the parent's end edge.
 */
object CenterBiasConstraintBlock : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            
            // End to EndOf parent
            end.linkTo(parent.end)

            // Top to TopOf parent
            top.linkTo(parent.top)

            // Bottom to BottomOf parent
            bottom.linkTo(parent.bottom)

            height = Dimension.fillToConstraints

            // Width is a 0.35 fraction, anchored at the end.
            width = Dimension.percent(0.35f)
        }
    }
}
