/*
 * Injectable wrapper that hands a GetMemberUseCase to its consumers.
 */
package listdomain

import app.member.holder.GetMemberUseCase
import javax.inject.Inject

class GetMemberHolder @Inject constructor(
    val getMember: GetMemberUseCase,
)
