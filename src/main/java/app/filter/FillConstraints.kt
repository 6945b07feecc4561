package app.filter

import M1.O_2
import M1.h0_2
import M1.l_2

object FillConstraints : Function1<l_2, Unit> {
    override fun invoke(scope: l_2) {
        // Attaches the item's top and bottom to the parent, with zero margin on both sides.
        val constrainedItems = scope.c
        val verticalAnchor = scope.e
        val cPairType = constrainedItems.c
        O_2.a_2.a(verticalAnchor, cPairType, 0.0f, 6)
        O_2.a_2.a(scope.g, constrainedItems.e, 0.0f, 6)
        val horizontalTarget = constrainedItems.b
        val horizontalAnchor = scope.d
        // The start edge is tied to the parent's start, so the text is left-aligned.
        h0_2.a_2.a(horizontalAnchor, horizontalTarget, 0.0f, 6)
    }
}
