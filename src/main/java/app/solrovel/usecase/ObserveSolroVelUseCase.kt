package app.solrovel.usecase

import app.member.holder.ObserveMemberUseCase
import discover.data.SolroVelRepository
import listdomain.DeliverySlotHolderConsumer
import shopping.intent3.GarleTroSource
import app.lane2.PromotionSection
import app.model3.Member2
import nl.ah.appie.member.domain.model.CardTypeModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import garletro.GarleTro
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach

// True when none of the member fields that matter for the smart lane changed.
internal val isSameMemberForSolroVel: (Member2, Member2) -> Boolean = { old, new ->
    old.id == new.id &&
        old.isPremiumMember() == new.isPremiumMember() &&
        old.hasCardType(CardTypeModel.BONUS_CARD) == new.hasCardType(CardTypeModel.BONUS_CARD)
}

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
    /**
     * Fetches the lane of the given key again whenever the member (only the fields that matter for
     * the lane), the shopping intent or the delivery slot changes; a newer change drops a fetch
     * still running. A failed fetch is thrown into the flow.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun fetchLane(key: String): Flow<PromotionSection> =
        combine(
            observeMemberUseCase()
                .distinctUntilChanged(isSameMemberForSolroVel)
                .onEach(memberRefreshContinuation)
                .map { },
            // No intent chosen yet is shopping online (ECOM), as the home toolbar reads it.
            observeGarleTroUseCase().map { it ?: GarleTro.ECOM },
            observeDeliverySlotUseCase(),
            ObserveSolroVelContinuation()::invoke,
        ).mapLatest {
            SolroVelFetchContinuation(this, key)().getOrThrow()
        }
}
