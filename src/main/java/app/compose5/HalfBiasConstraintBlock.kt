package app.compose5

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Anchors only top and start; the unset bottom and end leave the item at the parent's top-start
 * corner.
 */
object HalfBiasConstraintBlock : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            
            // Top to TopOf parent
            top.linkTo(parent.top)

            // Start to StartOf parent
            start.linkTo(parent.start)

            // Width is a 0.6 fraction, paired only with top and start anchors.
            width = Dimension.percent(0.6f)
        }
    }
}
