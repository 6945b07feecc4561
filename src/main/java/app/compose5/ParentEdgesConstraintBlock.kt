package app.compose5

import M1.H_2
import M1.L_2
import M1.O_2
import M1.h0_2
import M1.l_2

/**
 * Pins the item to all four parent edges with zero margin, then applies one shared dimension to
 * width and height.
 */
object ParentEdgesConstraintBlock : (l_2) -> Unit {
    override fun invoke(scope: l_2) {
        with(scope) {
            val parent = c

            // Top to TopOf parent
            O_2.a_2.a(e, parent.c, 0.0f, 6)

            // Bottom to BottomOf parent
            O_2.a_2.a(g, parent.e, 0.0f, 6)

            // Start to StartOf parent
            h0_2.a_2.a(d, parent.b, 0.0f, 6)

            // End to EndOf parent
            h0_2.a_2.a(f, parent.d, 0.0f, 6)

            // Same dimension on both axes
            d(L_2(H_2.a))
            // Height takes the same dimension as the width line above.
            e(L_2(H_2.a))
        }
    }
}
