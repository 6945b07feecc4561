package app.filter

import M1.O_2
import M1.h0_2
import M1.l_2

data object ConstraintCenter : Function1<l_2, Unit> {
    override fun invoke(scope: l_2) {
        val verticalAnchor = scope.e
        val target = scope.c

        val cPairType = target.c
        // Top and bottom attach to the parent; the end attaches to the parent's end, so the icon
        // sits at the trailing edge.
        O_2.a_2.a(verticalAnchor, cPairType, 0.0f, 6)

        val cPairType2 = target.e
        O_2.a_2.a(scope.g, cPairType2, 0.0f, 6)
        val horizontalAnchor = target.d
        h0_2.a_2.a(scope.f, horizontalAnchor, 0.0f, 6)
    }
}
