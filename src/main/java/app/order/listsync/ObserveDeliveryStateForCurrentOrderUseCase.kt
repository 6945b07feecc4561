/*
 * Bundles two dependencies; DeliveryStateFlow reads its elveLorRepository.
 */
package app.order.listsync

import app.member.holder.ObserveMemberUseCase
import app.product.source.PageSource

class ObserveDeliveryStateForCurrentOrderUseCase(
    val observeMemberUseCase: ObserveMemberUseCase,
    val elveLorRepository: PageSource
)
