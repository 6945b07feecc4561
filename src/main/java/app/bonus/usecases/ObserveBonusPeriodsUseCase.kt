/*
 * Emits the offer store's state again each time the region, shopping intent or delivery slot flow
 * emits. combine waits until each of the three flows has emitted once and then discards their
 * values. flatMapLatest cancels the previous offers-state collection whenever a new trigger
 * arrives.
 */
package app.bonus.usecases

import app.region.ObserveRegionUseCase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import listdomain.DeliverySlotHolderConsumer as ObserveDeliverySlotUseCase
import offers.activation.OffersStore
import shopping.intent3.GarleTroSource as ObserveGarleTroUseCase

class ObserveBonusPeriodsUseCase(
    private val observeRegionUseCase: ObserveRegionUseCase,
    private val observeDeliverySlotUseCase: ObserveDeliverySlotUseCase,
    private val observeGarleTroUseCase: ObserveGarleTroUseCase,
    private val bonusPeriodRepository: OffersStore
) {
    // Switches to a fresh bonus period stream whenever region, shopping intent or delivery slot changes
    @OptIn(ExperimentalCoroutinesApi::class)
    operator fun invoke() = combine(
        observeRegionUseCase(),
        observeGarleTroUseCase(),
        observeDeliverySlotUseCase(),
    ) { _, _, _ -> }
        .flatMapLatest { bonusPeriodRepository.getOffersState() }
}
