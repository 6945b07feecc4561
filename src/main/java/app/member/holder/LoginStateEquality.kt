/*
 * Treats two flag-and-member pairs as equal when their flags match, ignoring the members.
 */
package app.member.holder

import app.model3.Member2

class LoginStateEquality : (
    Pair<Boolean, Member2>, Pair<Boolean, Member2>
) -> Boolean {
    override fun invoke(
        old: Pair<Boolean, Member2>,
        new: Pair<Boolean, Member2>,
    ): Boolean {
        return old.first == new.first
    }
}
