/*
 * Holds a GetMemberUseCase so it can be passed around as one dependency.
 */
package app.dorvirel

import app.member.holder.GetMemberUseCase

class MemberUseCaseHolder(val getMemberUseCase: GetMemberUseCase)
