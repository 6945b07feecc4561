package app.compose.lambda

import M1.H_2
import M1.L_2
import M1.l_2
import M1.m_2

/**
 * Captures two references, so callers must rebuild it when either reference changes.
 */
class AnchorConstraintBlock(
    val startAnchor: m_2,
    val endAnchor: m_2,
) : Function1<l_2, Unit> {
    override operator fun invoke(constraintScope: l_2) {
        l_2.a(constraintScope, constraintScope.c)
        l_2.c(
            constraintScope,
            startAnchor.d,
            endAnchor.b,
            0.0f,
            0.0f,
            0.0f,
            60,
        )
        constraintScope.e(
            L_2(H_2.a),
        )
    }
}
