package app.compose5

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Places the item below targetRef, filling the space down to the parent's bottom.
 */
class ReferenceConstraintBlock(private val targetRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            
            // Top to BottomOf the referenced item
            top.linkTo(targetRef.bottom)

            // Bottom to BottomOf parent
            bottom.linkTo(parent.bottom)

            // Start to StartOf parent
            start.linkTo(parent.start)

            // Between the referenced item's bottom and the parent's bottom, biased by 1.0
            linkTo(top = targetRef.bottom, bottom = parent.bottom, bias = 1.0f)
        }
    }
}
