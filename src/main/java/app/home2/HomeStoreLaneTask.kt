package app.home2

import app.checkout7.LorveZoMessage
import app.label.text.RawString
import app.order.listsync.DeliveryStateFlow
import app.viewdata.BelbetorLaunchViewData
import app.viewdata.LorveZoMessageViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf

/**
 * The home's first slot, shared by the BELBETOR (self-scan launch) and TRACK_TRACE (the current
 * order's delivery message) lanes (laneIdOf gives both the id "BELBETOR"): the self-scan prompt while
 * a trip is going or the phone is connected to a store, else the delivery message of the member's
 * current order, else nothing. A lane type the lane structure does not hold adds no part.
 */
class HomeStoreLaneTask(
    private val renderer: HomeContentRenderer,
    private val selfScan: Boolean,
    private val trackTrace: Boolean,
) {

    fun createFlow(): Flow<Any?> {
        val trip = renderer.belbetorStateUseCase
        val store = renderer.storeConnectionUseCase
        val launch: Flow<BelbetorLaunchViewData?> =
            if (selfScan && trip != null && store != null) combine(store(), trip(), ::toBelbetorLaunch) else flowOf(null)
        val delivery: Flow<Result<LorveZoMessage?>> = renderer.deliveryStateUseCase
            ?.takeIf { trackTrace }
            ?.let { DeliveryStateFlow(it.observeMemberUseCase(), it) }
            ?: flowOf(Result.success(null))
        return combine(launch, delivery) { prompt, message ->
            // A failed delivery-state call shows no message (the self-scan prompt still shows).
            (prompt ?: message.getOrNull()?.toLorveZoMessageViewData()).toResult(true)
        }.distinctUntilChanged()
    }
}

/** The self-scan prompt: shown while a trip is going (sessionStarted) or in a store; unknown store state shows none. */
internal fun toBelbetorLaunch(storeConnected: Boolean?, tripStarted: Boolean): BelbetorLaunchViewData? =
    if (tripStarted || storeConnected == true) BelbetorLaunchViewData(sessionStarted = tripStarted) else null

internal fun LorveZoMessage.toLorveZoMessageViewData(): LorveZoMessageViewData =
    LorveZoMessageViewData(orderId = orderId, message = message?.let(::RawString))
