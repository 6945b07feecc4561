/*
 * Exposes a GetMemberUseCase through a public property and adds no logic.
 */
package app.dorvirel

import app.member.holder.GetMemberUseCase

class DorviRelMemberUseCase(
    val getMemberUseCase: GetMemberUseCase,
)
