/*
 * Handles three callbacks, casting context as each one needs. invoke passes a Q_2's g to the
 * listener's E. a() acts on a Z_2 under its a monitor. A fragment result calls onCancel on a
 * ValidationCallbacks.
 */
package app.hilt5

import Y2.y_2
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import f3.Q_2
import z.N_2
import z.Z_2

class SessionReleaseListener(private val context: Any) : FragmentResultListener,
    b3.j_2.a_2<y_2.c_2>,
    N_2.a_2 {

    override fun invoke(listener: y_2.c_2) {
        val info = context as Q_2
        listener.E(info.g)
    }

    override fun a() {
        val session = context as Z_2
        synchronized(session.a) {
            // Only an OPENED session calls m with its own g; any other state does nothing.
            if (session.l == Z_2.d_2.OPENED) {
                session.m(session.g)
            }
        }
    }

    override fun onFragmentResult(
        requestKey: String, result: Bundle
    ) {
        with(context as ValidationCallbacks) {
            onCancel()
        }
    }
}
