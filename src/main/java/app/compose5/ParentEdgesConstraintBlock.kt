package app.compose5

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Pins the item to all four parent edges with zero margin, then applies one shared dimension to
 * width and height.
 */
object ParentEdgesConstraintBlock : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            
            // Top to TopOf parent
            top.linkTo(parent.top)

            // Bottom to BottomOf parent
            bottom.linkTo(parent.bottom)

            // Start to StartOf parent
            start.linkTo(parent.start)

            // End to EndOf parent
            end.linkTo(parent.end)

            // Same dimension on both axes
            height = Dimension.fillToConstraints
            // Width takes the same dimension as the height line above.
            width = Dimension.fillToConstraints
        }
    }
}
