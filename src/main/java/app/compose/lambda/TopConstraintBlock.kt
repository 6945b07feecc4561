package app.compose.lambda

import M1.K_2
import M1.L_2
import M1.h0_2
import M1.l_2

/**
 * Stateless block, so a single shared instance can be cached without keys.
 */
object TopConstraintBlock : Function1<l_2, Unit> {
    override operator fun invoke(constraintScope: l_2) {
        l_2.a(constraintScope, constraintScope.c)
        h0_2.a_2.a(
            constraintScope.d,
            constraintScope.c.b,
            0.0f,
            6,
        )
        constraintScope.e(
            L_2(K_2.a),
        )
    }
}
