/*
 * Passes context, as a u_2, to the listener's g0. On a fragment result it reads the unresolved
 * error from the bundle and reports it through ValidationCallbacks.
 */
package app.hilt5

import Y2.u_2
import Y2.y_2
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

class UnresolvedErrorListener(private val context: Any) : FragmentResultListener,
    b3.j_2.a_2<y_2.c_2> {

    override fun invoke(listener: y_2.c_2) {
        listener.g0(context as u_2)
    }

    override fun onFragmentResult(
        requestKey: String, result: Bundle
    ) {
        with(context as ValidationCallbacks) {
            // Reads the key that ValidationLambda sets for MemberErrorChecker states; if it is
            // missing, error() throws IllegalStateException.
            onUnresolvedError(
                result.getParcelable<MemberErrorFixerUiState.MemberErrorChecker>("extra_unresolved_error")
                    ?: error("ValidationState.UnresolvedError should be passed")
            )
        }
    }

}
