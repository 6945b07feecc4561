package app.member.holder

import app.member.model.Member

/**
 * Treats two pairs as equal when their logged-out flags match, ignoring member changes.
 */
class LoginStateEquality : (
    Pair<Boolean, Member>, Pair<Boolean, Member>
) -> Boolean {
    override fun invoke(
        old: Pair<Boolean, Member>,
        new: Pair<Boolean, Member>,
    ): Boolean {
        return old.first == new.first
    }
}
