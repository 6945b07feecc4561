package app.compose5

import M1.H_2
import M1.I_2
import M1.L_2
import M1.O_2
import M1.h0_2
import M1.l_2

/**
 * Anchors end, top and bottom, leaving start free so the item hugs the parent's end edge.
 */
object CenterBiasConstraintBlock : (l_2) -> Unit {
    override fun invoke(scope: l_2) {
        with(scope) {
            val parent = c

            // End to EndOf parent
            h0_2.a_2.a(f, parent.d, 0.0f, 6)

            // Top to TopOf parent
            O_2.a_2.a(e, parent.c, 0.0f, 6)

            // Bottom to BottomOf parent
            O_2.a_2.a(g, parent.e, 0.0f, 6)

            d(L_2(H_2.a))

            // Height is a 0.35 fraction while top and bottom are both anchored.
            e(L_2(I_2(0.35f)))
        }
    }
}
