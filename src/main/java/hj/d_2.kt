/*
 * In h, any key that is not a b_2 yields null. If d0().b() holds, d0's type is wrapped as OUT
 * variance, otherwise d0 itself is returned.
 */
package hj

import Oi.b_2
import bj.E0_2
import bj.l0_2
import bj.n0_2
import bj.r0_2
import bj.t0_2

class d_2 : n0_2() {
    override fun h(key: l0_2): r0_2? = (key as? b_2)?.let { ctt ->
        when {
            ctt.d0().b() -> ctt.d0().type.run { t0_2(this, E0_2.OUT_VARIANCE) }
            else -> ctt.d0()
        }
    }
}
