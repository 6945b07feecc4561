package membership

import app.member.repository.MembershipRepository
import program.MembershipProgram

/** Whether the current member holds a programme's membership. */
class MembershipUseCase(private val membershipRepository: MembershipRepository) {
    fun isMember(program: MembershipProgram): Boolean = membershipRepository.dataSource.value.hasMembership(program)
}
