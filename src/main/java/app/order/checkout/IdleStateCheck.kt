/*
 * Tells whether a sync state is IDLE; awaitIdle suspends until it holds.
 */
package app.order.checkout

import syncstate.SyncState

internal class IdleStateCheck {
    fun check(state: SyncState.State): Boolean = state == SyncState.State.IDLE
}
