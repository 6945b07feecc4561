package app.checkout.overview

import Z.j0_2
import Z.p_2
import Z.t_2
import Z.u_2
import a0.n_2
import app.checkout.state.CheckoutScreenState
import app.compose.screens2.ConstraintOrSemanticsLambda
import app.graphql3.FetchMemberPreferencesQuery
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
/**
 * Single function object whose behaviour is selected by [kind]:
 * 0 returns the given string, 1 applies semantics to the receiver,
 * 2 builds the content transition between checkout screen states,
 * any other value reads the preferences from query data.
 */
class SwitchFunction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // Throws ClassCastException when the value is not a String; kind 0 does no conversion.
            0 -> return value as String
            1 -> {
                SemanticsPropertiesKt.e(value as SemanticsPropertyReceiver)
                return Unit
            }
            2 -> {
                val scope = value as u_2
                // Only the exact Loading to Overview pair gets this enter; any pair with a Failed
                // state on either side takes the plain fade at the bottom branch.
                return if (scope.c() is CheckoutScreenState.Content.Overview && scope.a() is CheckoutScreenState.Loading) {
                    // Loading -> overview: slide the overview in
                    p_2.c(
                        j0_2.e(null, 0.0f, 3).b(t_2.d(scope, 2, null, ConstraintOrSemanticsLambda(1), 2)),
                        j0_2.f(null, 3),
                    )
                } else if (scope.c() !is CheckoutScreenState.Content.Failed && scope.a() !is CheckoutScreenState.Content.Failed) {
                    // Between two non-failed states the new screen fades in over 220 ms after a 90
                    // ms delay while scaling up from 0.97, and the old one fades out over 90 ms.
                    p_2.c(
                        j0_2.e(n_2.d(220, 90, null, 4), 0.0f, 2).b(j0_2.g(n_2.d(220, 90, null, 4), 0.97f, 4)),
                        j0_2.f(n_2.d(90, 0, null, 6), 2),
                    )
                } else {
                    p_2.c(j0_2.e(null, 0.0f, 3), j0_2.f(null, 3))
                }
            }
            else -> return (value as FetchMemberPreferencesQuery.Data).memberPreferences
        }
    }
}
