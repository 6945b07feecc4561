/*
 * Wraps an ObserveMemberUseCase so it can be passed as one dependency.
 */
package listdomain

import app.member.holder.ObserveMemberUseCase

class MemberUseCaseHolder(val observeMemberUseCase: ObserveMemberUseCase)
