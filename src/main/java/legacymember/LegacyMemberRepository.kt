package legacymember

import app.member.repository.MembershipRepository
import nl.ah.appie.framework.network.error.RequestException
import program.MembershipProgram
import result.Result2

/** The member's programme memberships as the opt-in screens change them. */
class LegacyMemberRepository(private val membershipRepository: MembershipRepository) {

    /** Registers the member for [program]; a refused or failed registration throws [RequestException]. */
    suspend fun optIn(program: MembershipProgram) {
        val result = membershipRepository.registerMembership(program)
        if (result is Result2.Failure) throw RequestException("Opt-in to $program failed: ${result.error}")
    }
}
