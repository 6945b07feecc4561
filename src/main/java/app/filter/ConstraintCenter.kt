/*
 * Links top and bottom to the parent's top and bottom and end to the parent's end, so the item
 * sits centred vertically between the parent's edges and against its end.
 */
package app.filter

import androidx.constraintlayout.compose.ConstrainScope

data object ConstraintCenter : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        val verticalAnchor = scope.top
        val target = scope.parent

        val cPairType = target.top
        verticalAnchor.linkTo(cPairType)

        val cPairType2 = target.bottom
        scope.bottom.linkTo(cPairType2)
        val horizontalAnchor = target.end
        scope.end.linkTo(horizontalAnchor)
    }
}
