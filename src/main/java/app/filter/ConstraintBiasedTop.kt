/*
 * Constraint block that makes two O_2.a_2.a calls, pairing the scope's e and g with its c member's
 * c and e, and then makes one h0_2.a_2.a call on f with the anchor's b and Dimens.smallSpacing.
 */
package app.filter

import M1.O_2
import M1.h0_2
import M1.l_2
import M1.m_2
import tokens.Dimens

class ConstraintBiasedTop(val anchor: m_2)
    : Function1<l_2, Unit> {
    override fun invoke(scope: l_2) {
        val verticalAnchor = scope.e
        val target = scope.c

        val cPairType = target.c
        O_2.a_2.a(verticalAnchor, cPairType, 0.0f, 6)

        val cPairType2 = target.e
        O_2.a_2.a(scope.g, cPairType2, 0.0f, 6)

        h0_2.a_2.a(scope.f, anchor.b, Dimens.smallSpacing, 4)
    }
}
