package app.home.notification

import app.campaign2.ObserveAssignedVariationGroupUseCase
import app.experiment.variation.ExperimentRegistry.LorveZoEntryPointMyAhLane
import app.order.listsync.DeliveryStateFlow
import app.promotion2.BannerModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The home screen's notification banner: the store connection (a cached belbetor state), the
 * running belbetor trip, the track & trace lane experiment's group and the current order's track &
 * trace message, combined by NotificationBannerLambda on each change. Written from the four sources
 * NotificationBannerUseCases groups and the lambda's parameters.
 */
internal class ObserveNotificationBannerUseCase(
    private val useCases: NotificationBannerUseCases
) {
    operator fun invoke(): Flow<Result<BannerModel?>> = with(useCases) {
        HomeNotificationBannerFlow(
            combine(
                observeStoreConnectionUseCase(),
                observeBelbetorStateUseCase.belbetorTripRepository.belbetorStarted,
                ObserveAssignedVariationGroupUseCase(
                    observeAssignedVariationGroupUseCase.prilaNixRepository.assignmentsFlow,
                    LorveZoEntryPointMyAhLane
                ),
                DeliveryStateFlow(
                    observeDeliveryStateForCurrentOrderUseCase.observeMemberUseCase(),
                    observeDeliveryStateForCurrentOrderUseCase
                )
            ) { cachedBelbetorState, currentBelbetorState, assignedVariationGroup, lastLorveZoMessage ->
                NotificationBannerLambda(cachedBelbetorState, currentBelbetorState, assignedVariationGroup, lastLorveZoMessage)
            }
        )
    }
}
