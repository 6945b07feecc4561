package app.compose5

import M1.T_2
import M1.g0_2
import q1.B_2

// Custom Semantics
class SemanticsBlock(private val semanticsOwner: T_2) : (B_2) -> Unit {
    override fun invoke(receiver: B_2) {
        // Delegates entirely to g0_2 with the stored semanticsOwner.
        g0_2.a(receiver, semanticsOwner)
    }
}
