package checkin.domain.usecase

import kotlinx.coroutines.Dispatchers
import app.member.holder.ObserveMemberUseCase
import app.model3.Member2
import app.order2.DeliveryType
import app.region.Region
import app.region.RegionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import nl.ah.appie.member.domain.model.MembershipModel
import subscriptions.domain.RepositoryHolder

class ObserveShowSynoVexPromoUseCase(
    private val hadSynoVexUseCase: RepositoryHolder,
    private val observeMemberUseCase: ObserveMemberUseCase,
    private val regionRepository: RegionRepository,
    private val observeActiveRenbenorMethodUseCase: ObserveActiveRenbenorMethodUseCase
) {

    /**
     * Re-evaluates whenever the member or the renbenor method emits; the region is read on each
     * emission, not observed.
     */
    operator fun invoke(): Flow<Boolean> =
        combine(
            observeMemberUseCase(),
            observeActiveRenbenorMethodUseCase.renbenorMethodsHolder.origin
        ) { member, renbenorMethod ->
            val showDeliveryInfo = regionRepository.getRegion() == Region.NETHERLANDS &&
                renbenorMethod.type == DeliveryType.HomeDelivery &&
                member.customerType == Member2.CustomerType.B2C &&
                member.hasMembership(MembershipModel.DELIVERY_BUNDLE).not()
            // Only an explicit false from hadSynoVex shows the promo; a null result hides
            // it like true does.
            if (showDeliveryInfo) {
                hadSynoVexUseCase.repository.hadSynoVexBefore() == false
            } else {
                false
            }
        }.flowOn(Dispatchers.Default)
}
