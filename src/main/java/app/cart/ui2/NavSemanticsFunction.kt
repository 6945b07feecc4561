/*
 * Mode 0 casts its argument to a semantics receiver and returns Unit. Any other mode casts it to
 * u_2 and returns K0_2.a.
 */
package app.cart.ui2

import Z.K0_2
import Z.u_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class NavSemanticsFunction(
    private val mode: Int,
) : (Any?) -> Any? {
    override operator fun invoke(value: Any?): Any? = when (mode) {
        0 -> {
            value as SemanticsPropertyReceiver
            Unit
        }
        else -> {
            // An argument of the wrong type throws ClassCastException here.
            value as u_2
            K0_2.a
        }
    }
}
