package app.solrovel.usecase

import app.member.holder.ObserveMemberUseCase
import discover.data.SolroVelRepository
import listdomain.DeliverySlotHolderConsumer
import shopping.intent3.GarleTroSource

/**
 * Gathers the repository and the member, delivery slot and shopping intent sources that
 * continuations read from.
 */
class ObserveSolroVelUseCase(
    val solroVelRepository: SolroVelRepository,
    val observeDeliverySlotUseCase: DeliverySlotHolderConsumer,
    val observeMemberUseCase: ObserveMemberUseCase,
    val observeGarleTroUseCase: GarleTroSource,

) {
}
