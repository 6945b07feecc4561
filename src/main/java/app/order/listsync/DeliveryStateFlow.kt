/*
 * Turns a stream of members into a stream of Result values that carry the current order's delivery
 * message. For each upstream member, the flow decides whether the member qualifies and, if so,
 * asks the repository in its dependencies for the message. Fetch errors are emitted as
 * Result.failure instead of ending the flow.
 */
package app.order.listsync

import app.checkout7.LorveZoMessage
import app.model3.Member2
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import nl.ah.appie.member.domain.model.MembershipModel

// Maps each member to the current track & trace message; only non-guest webshop members get one.
class DeliveryStateFlow(
    private val upstream: Flow<Member2>,
    private val dependencies: ObserveDeliveryStateForCurrentOrderUseCase
) : Flow<Result<LorveZoMessage?>> {
    /**
     * This is cold. Nothing is fetched until someone collects, and members are handled one at a
     * time because each emit suspends inside the upstream collect.
     */
    override suspend fun collect(collector: FlowCollector<Result<LorveZoMessage?>>) {
        upstream.collect {
            collector.emit(
                try {
                    Result.success(
                        if (!it.isAnonymous && it.hasMembership(MembershipModel.WEBSHOP)) {
                            dependencies.elveLorRepository.getDeliveryMessageForCurrentOrder()
                        } else {
                            null
                        }
                    )
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Result.failure(e)
                }
            )
        }
    }
}
