/*
 * Loads the benefits component state store and then picks a stream by login state. Logged-in
 * members get the lane entry points as results; everyone else gets the benefits component view
 * state as success results. Every emission goes to the given collector.
 */
package app.home.usecase

import app.benefits.ObserveComponentStateUseCase
import app.experiment.variation.CampaignType
import app.lane2.BenefitsModel
import app.util.flow.toResultFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class MyAhComponentFlatMapInvoker(private val useCases: ObserveMyAhComponentUseCase) {
    /**
     * Because the value parameter is typed Nothing?, only null can be passed in.
     */
    suspend operator fun invoke(collector: FlowCollector<Result<BenefitsModel?>>, value: Nothing?) {
        // This load runs for both branches, before the login check.
        useCases.resetMyTordeLioComponentStateUseCase.repository.load()
        // Login state is read once per call, so a later login or logout does not switch the
        // running stream.
        val actualFlow = if (useCases.getMemberUseCase.getMemberState().isLoggedIn()) {
            with(useCases.observeMyAhLaneUseCase) {
                LaneEntryPointsFlow(entryPointsUseCase.observeEntryPoints("my-ah-lane", CampaignType.MY_AH_LANE), this)
            }.toResultFlow() as Flow<Result<BenefitsModel?>>
        } else {
            with(useCases.observeMyTordeLioComponentStateUseCase) {
                ActionComponentViewData(ObserveComponentStateUseCase(stateRepository.viewState, this))
            }
        }
        collector.emitAll(actualFlow)
    }
}
