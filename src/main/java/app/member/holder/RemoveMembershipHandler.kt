package app.member.holder

import app.member.update.UpdateMemberOutcome
import nl.ah.appie.member.domain.model.MembershipModel
import result.Result2

/**
 * Holds the remove-membership use case; ends one membership and answers the outcome, a success or the failure.
 */
class RemoveMembershipHandler(private val removeMembershipUseCase: RemoveMembershipUseCase) {
    suspend fun removeMembership(membershipModel: MembershipModel): UpdateMemberOutcome =
        when (val result = removeMembershipUseCase(membershipModel)) {
            is Result2.Success -> result.value
            is Result2.Failure -> result.error
        }
}
