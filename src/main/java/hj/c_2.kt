/*
 * Predicate that is true when a D0_2's V0() result is an Oi.b_2.
 */
package hj

import bj.D0_2

internal object c_2 : (D0_2) -> Boolean {
    override fun invoke(type: D0_2) = type.V0() is Oi.b_2
}
