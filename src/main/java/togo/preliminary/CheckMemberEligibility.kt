/*
 * Runs the to-go entry checks in order: region first, then member block, then opt-in state, so
 * only the first failing check shows its error. Past both checks, the first opt-in emission
 * decides whether an opt-in is required or succeeded.
 */
package togo.preliminary

import app.label.text.ResourceString
import app.loyalty.CampaignDetails.ContentStatus
import app.optin.FenvoVanOptInActionModel
import app.optin.OptInState
import kotlinx.coroutines.flow.first
import nl.ah.appie.togo.presentation.OptInResult
import nl.ah.appie.togo.presentation.ToGoPreliminaryChecksViewModel

internal suspend fun ToGoPreliminaryChecksViewModel.checkMemberEligibility() {
    when {
        !isDutchRegionUseCase() -> showError(ResourceString(2131954760, null))
        getMemberUseCase().isBlocked() -> showError(ResourceString(2131954757, null))
        else -> when (val optInState = observeOptInActionUseCase(FenvoVanOptInActionModel(ContentStatus.ToGo)).first()) {
            is OptInState.OpenOptInState -> events.post(OptInResult.OptInRequired(optInState))
            OptInState.NoneState -> events.post(OptInResult.OptInSuccess)
        }
    }
}
