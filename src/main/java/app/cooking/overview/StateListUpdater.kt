/*
 * Wraps a function reference whose receiver is a CookingOverviewStateDelegate and, when invoked,
 * replaces the delegate's lanes value with the given list.
 */
package app.cooking.overview

import kotlin.jvm.internal.AdaptedFunctionReference
import app.home.LaneSlotState

class StateListUpdater(arity: Int, flags: Int, owner: Class<*>, receiver: Any, name: String, signature: String) :
    AdaptedFunctionReference(arity, receiver, owner, name, signature, flags),
    suspend (List<LaneSlotState>) -> Unit {
    override suspend fun invoke(laneList: List<LaneSlotState>) {
        val delegate = receiver as CookingOverviewStateDelegate
        var currentState: List<LaneSlotState>
        // Retries if another writer changes lanes between the read and the set; the new value
        // never depends on the old one, so the last caller's list wins.
        do {
            currentState = delegate.lanes.value
        } while (!delegate.lanes.compareAndSet(currentState, laneList))
    }
}
