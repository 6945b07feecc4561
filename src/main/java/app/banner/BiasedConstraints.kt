package app.banner

import M1.I_2
import M1.L_2
import M1.O_2
import M1.h0_2

object BiasedConstraints : (M1.l_2) -> Unit {
    override fun invoke(constrainAs: M1.l_2) {
        val top = constrainAs.e
        val parent = constrainAs.c
        // Linked only at top and start; the 0.55 value is applied to the second dimension setter.
        O_2.a_2.a(top, parent.c, 0.0f, 6)
        val parentStart = parent.b
        h0_2.a_2.a(constrainAs.d, parentStart, 0.0f, 6)
        constrainAs.e(L_2(I_2(0.55f)))
    }
}
