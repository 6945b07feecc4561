/*
 * Builds a flow of members that emits when the login flag flips, starting from the repository's
 * state.
 */
package app.member.holder

import app.member.repository.MembershipRepository
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

class ObserveMemberAuthEventsUseCase(
    private val memberRepository: MembershipRepository,
) {
    /**
     * The pair flow reaches the equality check first, so only flag changes pass. With logoutOnly
     * false, drop(1) skips the current state: a logged-in member emits nothing until a logout.
     */
    operator fun invoke(logoutOnly: Boolean): MapMemberAuthPairFlow {
        return MapMemberAuthPairFlow(
            MapMemberAuthFlow(
                sourceFlow = memberRepository.dataSource
            ).distinctUntilChanged(
                areEquivalent = LoginStateEquality()
            ).drop(
                count = if (logoutOnly) 0 else 1
            )
        )
    }
}
