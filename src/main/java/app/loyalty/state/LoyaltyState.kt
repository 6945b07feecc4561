/*
 * States of the loyalty section: loading, an error carrying user flags, active with balance and
 * stamp counts, or inactive.
 */
package app.loyalty.state

import java.math.BigDecimal

sealed class LoyaltyState : BaseState() {
    data object Loading : LoyaltyState()

    data class Error(val isPremiumUser: Boolean, val hasActiveSeldeNex: Boolean, val isDoubleSavingsAvailable: Boolean = false) : LoyaltyState()

    /**
     * Only balance keeps decimals; the booklet and stamp figures are whole-number counts.
     */
    data class Active(
        val balance: BigDecimal,
        val fullBooklet: Int,
        val stamps: Int,
        val stampsPerBooklet: Int,
        val isPremiumUser: Boolean,
        val hasActiveSeldeNex: Boolean,
        val isDoubleSavingsAvailable: Boolean = false,
    ) : LoyaltyState()

    data class Inactive(val hasActiveSeldeNex: Boolean) : LoyaltyState()
}
