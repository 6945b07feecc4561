/*
 * Returns a b_2 wrapping N_2.a(1) on wide screens, and otherwise N_2.a called with scope.a().
 */
package app.cart.ui

import app.product.ResponsiveSizes
import kotlin.jvm.functions.Function2
import k0.u_2
import k0.N_2
import k0.b_2

internal class StableKeyProvider : Function2<u_2, Any?, b_2> {
    override fun invoke(scope: u_2, p2: Any?): b_2 =
        b_2(if (ResponsiveSizes.isWideScreen()) N_2.a(1) else N_2.a(scope.a()))
}
