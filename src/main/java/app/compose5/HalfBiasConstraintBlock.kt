package app.compose5

import M1.I_2
import M1.L_2
import M1.O_2
import M1.h0_2
import M1.l_2

/**
 * Anchors only top and start; the unset bottom and end leave the item at the parent's top-start
 * corner.
 */
object HalfBiasConstraintBlock : (l_2) -> Unit {
    override fun invoke(scope: l_2) {
        with(scope) {
            val parent = c

            // Top to TopOf parent
            O_2.a_2.a(e, parent.c, 0.0f, 6)

            // Start to StartOf parent
            h0_2.a_2.a(d, parent.b, 0.0f, 6)

            // Height is a 0.6 fraction, paired only with top and start anchors.
            e(L_2(I_2(0.6f)))
        }
    }
}
