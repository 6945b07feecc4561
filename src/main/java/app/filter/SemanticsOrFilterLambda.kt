package app.filter

import M1.T_2
import M1.g0_2
import e4.H_2
import e4.l_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
class SemanticsOrFilterLambda(val payload: Any?, val kind: Int)
    : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        // Kind 0 applies the payload and returns Unit; any other kind returns true only when the
        // value's key is absent from the payload's map.
        if (kind == 0) {
            g0_2.a(value as SemanticsPropertyReceiver, payload as T_2)
            return Unit
        }
        return !(payload as l_2).n.containsKey((value as H_2).g)
    }
}
