/*
 * Holds a GetMemberUseCase and exposes it as a read-only property.
 */
package app.checkout.overview

import app.member.holder.GetMemberUseCase

class MemberUseCaseHolder(val getMemberUseCase: GetMemberUseCase)
