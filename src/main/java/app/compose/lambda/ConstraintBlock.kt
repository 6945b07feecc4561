package app.compose.lambda

import M1.K_2
import M1.L_2
import M1.h0_2

object ConstraintBlock : (M1.l_2) -> Unit {
    override fun invoke(scope: M1.l_2) {
        // The anchor must be linked before the constraints below reference scope.c.d.
        M1.l_2.a(scope, scope.c)
        val anchor = scope.c.d
        h0_2.a_2.a(scope.f, anchor, 0.0f, 6)
        scope.e(L_2(K_2.a))
        return Unit
    }
}
