package app.banner

import M1.O_2
import M1.h0_2

class RelativeConstraints(private val anchor: M1.m_2) : (M1.l_2) -> Unit {
    override fun invoke(constrainAs: M1.l_2) {
        val top = constrainAs.e
        // The top follows the anchor's bottom-side reference, so this element sits below the
        // anchor.
        O_2.a_2.a(top, anchor.e, 0.0f, 6)
        val parent = constrainAs.c
        val parentBottom = parent.e
        O_2.a_2.a(constrainAs.g, parentBottom, 0.0f, 6)
        val parentStart = parent.b
        h0_2.a_2.a(constrainAs.d, parentStart, 0.0f, 6)
        M1.l_2.b(constrainAs, anchor.e, parent.e, 0.0f, 0.0f, 1.0f, 60)
    }
}
