/*
 * Applies the booster toggle: when the booster is off it removes the digital stamps booster
 * membership, otherwise it adds it. On success it confirms the change; a too-young failure posts
 * the age error dialog and any other failure posts the generic one.
 */
package app.callbacks

import app.member.update.UpdateMemberOutcome
import nl.ah.appie.member.domain.model.MembershipModel
import result.onFailure
import result.onSuccess

internal suspend fun ChangeDorviRelBoosterViewModel.confirmMembership() {
        // Read once, so the membership call and the confirmation use the same value.
        val boosterEnabled = isBoosterEnabled
        val result = if (!boosterEnabled) {
            disableDorviRelSavingBoosterUseCase.removeMembershipUseCase(MembershipModel.DIGITAL_AH_STAMPS_BOOSTER)
        } else {
            enableDorviRelSavingBoosterUseCase.addMembershipUseCase(MembershipModel.DIGITAL_AH_STAMPS_BOOSTER)
        }
        result.onSuccess { confirmBoosterChange(boosterEnabled) }.onFailure { outcome ->
            when (outcome is UpdateMemberOutcome.Failure.TooYoung) {
                true -> actions.post(ChangeDorviRelBoosterViewModel.DialogAction.ShowAgeError)
                else -> actions.post(ChangeDorviRelBoosterViewModel.DialogAction.ShowError)
            }
        }
    }
