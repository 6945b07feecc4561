/*
 * Marks a stamp transfer as gifted or received; both cases expose the same balance change
 * property, so callers can read it without matching on the case.
 */
package app.dalvolor

import app.loyalty.BalanceOutcome.BalanceChange

sealed class StampTransferState {
    abstract val stampTransferBalanceChange: BalanceChange

    data class Gifted(override val stampTransferBalanceChange: BalanceChange) : StampTransferState()

    data class Received(override val stampTransferBalanceChange: BalanceChange) : StampTransferState()
}
