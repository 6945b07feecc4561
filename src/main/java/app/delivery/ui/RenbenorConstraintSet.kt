/*
 * Builds the ConstraintLayout rules for a row. The renbenor method starts after startMargin and
 * the address follows it after gap. Both are linked to the parent's top and bottom, which centres
 * them vertically.
 */
package app.delivery.ui

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintSetScope
import constraints.ConstrainBlock

class RenbenorConstraintSet(
    private val startMargin: Dp,
    private val gap: Dp
) : (ConstraintSetScope) -> Unit {
    override fun invoke(constraints: ConstraintSetScope) {
        with(constraints) {
            // These string ids must match the layoutId values set on the children, or those
            // children get no constraints.
            val renbenorMethod = createRefFor("renbenorMethod")
            val address = createRefFor("address")
            val nextContent = createRefFor("content")
            constrain(renbenorMethod) {
                start.linkTo(parent.start, startMargin)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }

            // The address follows the renbenor method horizontally.
            constrain(address) {
                start.linkTo(renbenorMethod.end, gap)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }

            constrain(nextContent, ConstrainBlock(1))
        }
    }
}
