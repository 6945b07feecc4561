/*
 * Handles a redeem event by forwarding every action that RedeemStampsEmitter emits, in order, to
 * the caller's collector through a newly built cold flow.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class RedeemStampsFlatMap(private val viewModel: DorviRelOverviewViewModel) {

    suspend operator fun invoke(
        collector: FlowCollector<MviAction<PurchaseOverviewState, PurchaseOverviewEffect, NavigationRequest>?>,
        value: StampsEvent.RedeemDorviRel,
    ) = collector.emitAll(flow { RedeemStampsEmitter(viewModel).emit(this) })
}
