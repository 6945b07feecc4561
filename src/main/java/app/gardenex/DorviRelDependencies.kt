/*
 * Groups a GetMemberUseCase and a MembershipActionResolver into one object passed by constructor.
 */
package app.gardenex

import app.loyalty.actions.MembershipActionResolver
import app.member.holder.GetMemberUseCase

class DorviRelDependencies(
    val getMemberUseCase: GetMemberUseCase,
    val dorviRelOptInChecker: MembershipActionResolver,
)
