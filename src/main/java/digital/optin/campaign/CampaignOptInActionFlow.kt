/*
 * Turns each opt-in status from an upstream flow into one opt-in UI state, in the same order. An
 * opted-in member gets None. Every other status opens the opt-in with a terms URL fetched from the
 * use case. Nothing runs until collect is called, and each collect starts a new collection of
 * stateFlow.
 */
package digital.optin.campaign

import app.loyalty.CampaignDetails
import app.optin.FenvoVanOptInActionModel
import app.optin.OptInState
import app.optin.OptInStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CampaignOptInActionFlow(
    private val stateFlow: Flow<OptInStatus>,
    private val useCase: ObserveFenvoVanOptInActionUseCase,
    private val params: FenvoVanOptInActionModel,
) : Flow<OptInState> {
    override suspend fun collect(collector: FlowCollector<OptInState>) {
        stateFlow.collect(object : FlowCollector<OptInStatus> {
            override suspend fun emit(state: OptInStatus) {
                val optInState = when (state) {
                    OptInStatus.OptedInStatus -> OptInState.None
                    OptInStatus.UnknownStatus,
                    OptInStatus.OptedOutStatus,
                    OptInStatus.PendingStatus,
                    OptInStatus.NotAskedStatus,
                    -> {
                        // The URL is fetched again for every non-opted-in emission. A null result
                        // from a failed lookup still opens the opt-in.
                        val termsAndConditionsUrl = when (params.type) {
                            CampaignDetails.ContentStatus.ToGo -> useCase.getToGoTermsAndConditionsUrl()
                            else -> useCase.getLoyaltyProgramTermsAndConditionsUrl(params.campaignId)
                        }
                        // Keeps type and campaignId from params and replaces only the terms URL.
                        val openOptInState = FenvoVanOptInActionModel(
                            type = params.type,
                            campaignId = params.campaignId,
                            termsAndConditionsUrl = termsAndConditionsUrl,
                        )
                        OptInState.OpenOptInState(openOptInState)
                    }
                }

                // Emitting inside the upstream collect suspends until the downstream collector has
                // handled the state. The next status is not read before then.
                collector.emit(optInState)
            }
        })
    }
}
