/*
 * Holds one GetMemberUseCase as a read-only property and adds nothing else.
 */
package app.dorvirel

import app.member.holder.GetMemberUseCase

class MemberUseCaseHolder2(
    val getMemberUseCase: GetMemberUseCase
)
