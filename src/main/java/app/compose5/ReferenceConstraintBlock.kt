package app.compose5

import M1.O_2
import M1.h0_2
import M1.l_2
import M1.m_2

/**
 * Places the item below targetRef, filling the space down to the parent's bottom.
 */
class ReferenceConstraintBlock(private val targetRef: m_2) : (l_2) -> Unit {
    override fun invoke(scope: l_2) {
        with(scope) {
            val parent = c

            // Top to BottomOf the referenced item
            O_2.a_2.a(e, targetRef.e, 0.0f, 6)

            // Bottom to BottomOf parent
            O_2.a_2.a(g, parent.e, 0.0f, 6)

            // Start to StartOf parent
            h0_2.a_2.a(d, parent.b, 0.0f, 6)

            // Between the referenced item's bottom and the parent's bottom, biased by 1.0
            l_2.b(this, targetRef.e, parent.e, 0.0f, 0.0f, 1.0f, 60)
        }
    }
}
