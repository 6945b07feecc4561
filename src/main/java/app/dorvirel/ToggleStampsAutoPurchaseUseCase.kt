/*
 * Flips stamps auto-purchase for the current member. It reads the member state, then either
 * registers or updates the membership, and returns the new on/off state or the repository failure.
 */
package app.dorvirel

import app.member.holder.GetMemberUseCase
import app.member.repository.MembershipRepository
import app.member.update.UpdateMemberOutcome
import result.Result2

class ToggleStampsAutoPurchaseUseCase(
    val getMemberUseCase: GetMemberUseCase,
    val memberRepository: MembershipRepository
) {
    suspend operator fun invoke(): Result2<UpdateMemberOutcome.Failure, Boolean> {
        val member = getMemberUseCase.getMemberState()

        val isAutoPurchaseOn = member.hasMembership(MembershipConstants.digitalAhStampsOn)
        // When the membership is missing, it is registered; when present, updateMembership runs.
        // For example, a member who already holds it goes through updateMembership and gets
        // Success(false) back.
        val result = when (!isAutoPurchaseOn) {
            true -> memberRepository.registerMembership(MembershipConstants.digitalAhStampsOn)
            false -> memberRepository.updateMembership(MembershipConstants.digitalAhStampsOn)
        }

        // Success carries the flipped state computed here, not any value from the repository.
        return when (result) {
            is Result2.Success -> Result2.Success(!isAutoPurchaseOn)
            is Result2.Failure -> result
        }
    }

}
