/*
 * Casts its argument to M1.l_2, gives its e and d values built from Spacing.large, links d and e
 * to the scope's c fields, and returns Unit.
 */
package app.checkout

import app.spacing.Spacing

class Constrain2LayoutFunction : (Any?) -> Any? {
    override fun invoke(param: Any?): Any? {
        val scope = param as M1.l_2
        val size = Spacing.large

        scope.e(M1.L_2(M1.J_2(size)))
        scope.d(M1.L_2(M1.J_2(size)))

        val parent = scope.c
        M1.h0_2.a_2.a(scope.d, parent.b, Spacing.medium, 4)
        M1.O_2.a_2.a(scope.e, parent.c, 0.0f, 6)

        return Unit
    }
}
