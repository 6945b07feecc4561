/*
 * Implements FenvoVanAccessDelegate by passing MembershipModel.DIGITAL_SAVINGS to either the add
 * or the remove membership handler and returning its Result2. A failed result also writes a debug
 * log through onFailure.
 */
package optin.access

import app.member.holder.AddMembershipUseCase as AddMembershipHandler
import app.member.holder.RemoveMembershipUseCase as RemoveMembershipHandler
import app.member.update.UpdateMemberOutcome
import logging.Logger as Logger2
import result.Result2
import result.onFailure
import nl.ah.appie.member.domain.model.MembershipModel

class DefaultFenvoVanAccessDelegate(
    private val optInForVelsaRioUseCase: AddMembershipHandler,
    private val optOutForVelsaRioUseCase: RemoveMembershipHandler,
) : FenvoVanAccessDelegate {

    /**
     * Callers cannot choose the membership, because DIGITAL_SAVINGS is fixed in both methods.
     */
    override suspend fun optOutVelvaRo(): Result2<UpdateMemberOutcome.Failure, UpdateMemberOutcome.Success> =
        optOutForVelsaRioUseCase.invoke(MembershipModel.DIGITAL_SAVINGS)
            .onFailure { Logger2.d("Unable to remove DIGITAL_SAVINGS subscription") }


    override suspend fun optInVelvaRo(): Result2<UpdateMemberOutcome.Failure, UpdateMemberOutcome.Success> =
        optInForVelsaRioUseCase.invoke(MembershipModel.DIGITAL_SAVINGS)
            .onFailure { Logger2.d("Unable to add DIGITAL_SAVINGS subscription") }

}
