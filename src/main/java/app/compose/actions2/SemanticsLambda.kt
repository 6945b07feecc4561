/*
 * Dispatches on index: 0 and 1 both pass the receiver and the target to g0_2.a, and any other
 * index calls cancel(false) on the target.
 */
package app.compose.actions2

import M1.T_2
import M1.g0_2
import ac.c_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class SemanticsLambda(private val index: Int, private val target: Any) :Function1<Any?, Unit> {
    override fun invoke(receiver: Any?) {
        // A receiver or target of the wrong type fails its cast with a ClassCastException.
        when(index) {
            0-> g0_2.a(receiver as SemanticsPropertyReceiver, target as T_2)
            1-> g0_2.a(receiver as SemanticsPropertyReceiver, target as T_2)
            else-> (target as c_2).cancel(false) }
    }
}
