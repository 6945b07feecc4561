/*
 * Links top and bottom to the parent's top and bottom and start to the parent's start, so the item
 * is centred vertically and sits against the start edge, whatever the object's name suggests.
 */
package app.filter

import androidx.constraintlayout.compose.ConstrainScope

object FillConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val constrainedItems = scope.parent
        val verticalAnchor = scope.top
        val cPairType = constrainedItems.top
        verticalAnchor.linkTo(cPairType)
        scope.bottom.linkTo(constrainedItems.bottom)
        val horizontalTarget = constrainedItems.start
        val horizontalAnchor = scope.start
        horizontalAnchor.linkTo(horizontalTarget)
    }
}
