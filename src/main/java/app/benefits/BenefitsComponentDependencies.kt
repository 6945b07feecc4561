/*
 * Bundles the activation use case and view-state controller, exposing them under shorter property
 * names for ObserveComponentStateUseCase.
 */
package app.benefits

import app.viewstate.ViewStateController

class BenefitsComponentDependencies(
    getTordeLioActivationProgressUseCase: ActivationProgressUseCase,
    myTordeLioComponentStateRepository: ViewStateController,
) {
    val activationProgressUseCase = getTordeLioActivationProgressUseCase
    val stateRepository = myTordeLioComponentStateRepository
}
