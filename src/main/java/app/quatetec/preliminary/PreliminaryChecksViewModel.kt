/*
 * Decides once, at creation, whether the member may continue or must pass through the member
 * checks. It reads the member state and picks the first loyalty problem found. It then emits
 * ResultOk when none is found, or MemberChecksFlow otherwise. The callback later emits into the
 * same result stream.
 */
package app.quatetec.preliminary

import androidx.lifecycle.ViewModel
import app.bonus.loyalty.EnableLoyaltyAction
import app.bonus.loyalty.EnableLoyaltyFallbackAction
import app.bonus.loyalty.RegisterLoyaltyAction
import app.lifecycle.observer.SingleEventLiveData
import app.member.holder.GetMemberUseCase
import app.hilt5.MemberErrorFixerUiState
import app.ui.result.FlowResult
import nl.ah.appie.member.domain.model.CardTypeModel
import nl.ah.appie.member.domain.model.MembershipModel

class PreliminaryChecksViewModel constructor(
    getMemberUseCase: GetMemberUseCase,
) : ViewModel() {

    val mutableResult = SingleEventLiveData<FlowResult>()
    /**
     * This is the same instance as mutableResult, not a copy, so events emitted through either
     * name reach the same observers.
     */
    val result: SingleEventLiveData<FlowResult> = mutableResult

    init {
        // The state is read only here in init, so later changes to the member are not seen by this
        // view model.
        val memberState = getMemberUseCase.getMemberState()

        // The first matching check wins, so a member whose loyalty registration is pending gets
        // RegisterLoyaltyAction even if later checks would also match.
        when {
            memberState.isLoyaltyRegistrationPending -> RegisterLoyaltyAction
            !memberState.hasCardType(CardTypeModel.BONUS_CARD) -> EnableLoyaltyFallbackAction
            !memberState.hasMembership(MembershipModel.LOYALTY) -> EnableLoyaltyAction
            else -> MemberErrorFixerUiState.Valid
        }.let {
            // For example, a member with a bonus card but no loyalty membership maps to
            // EnableLoyaltyAction, which is not Valid, so MemberChecksFlow is emitted.
            when (it) {
                MemberErrorFixerUiState.Valid -> result.emit(FlowResult.ResultOk)
                else -> result.emit(FlowResult.MemberChecksFlow)
            }
        }
    }
}
