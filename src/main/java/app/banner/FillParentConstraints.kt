package app.banner

import M1.H_2
import M1.L_2
import M1.O_2
import M1.h0_2

object FillParentConstraints : (M1.l_2) -> Unit {
    override fun invoke(constrainAs: M1.l_2) {
        val top = constrainAs.e
        val parent = constrainAs.c
        // Top, bottom, start and end are each linked to the matching parent edge with zero margin.
        O_2.a_2.a(top, parent.c, 0.0f, 6)
        val parentBottom = parent.e
        O_2.a_2.a(constrainAs.g, parentBottom, 0.0f, 6)
        val parentStart = parent.b
        h0_2.a_2.a(constrainAs.d, parentStart, 0.0f, 6)
        val parentEnd = parent.d
        h0_2.a_2.a(constrainAs.f, parentEnd, 0.0f, 6)
        // The same dimension is applied to both axes so the element fills the space between the
        // links.
        val dimension = H_2.a
        constrainAs.d(L_2(dimension))
        constrainAs.e(L_2(dimension))
    }
}
