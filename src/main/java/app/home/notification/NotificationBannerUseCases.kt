/*
 * Bundles four dependencies as public read-only properties and has no logic of its own; each
 * property's declared type, not its use-case name, is what callers receive.
 */
package app.home.notification

import app.campaign2.SpectRepositoryOwner
import app.order.listsync.ObserveDeliveryStateForCurrentOrderUseCase
import app.belbetor.TripRepositoryWrapper
import store.connection.StoreConnectionStateFacade

internal class NotificationBannerUseCases(
    val observeDeliveryStateForCurrentOrderUseCase: ObserveDeliveryStateForCurrentOrderUseCase,
    val observeBelbetorStateUseCase: TripRepositoryWrapper,
    val observeStoreConnectionUseCase: StoreConnectionStateFacade,
    val observeAssignedVariationGroupUseCase: SpectRepositoryOwner
)
