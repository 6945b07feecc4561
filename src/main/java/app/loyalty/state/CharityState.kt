/*
 * States of the charity section: loading, login variants, an active summary with money and miles
 * amounts, or inactive.
 */
package app.loyalty.state

import java.math.BigDecimal

sealed class CharityState : BaseState() {
    data object Loading : CharityState()

    sealed class LoginState : CharityState() {
        data class General(
            val isPremiumUser: Boolean,
            val hasActiveSeldeNex: Boolean,
            val isDoubleSavingsAvailable: Boolean = false,
        ) : LoginState()

        data object NotLoggedIn : LoginState()
    }

    /**
     * The amounts are BigDecimal, which keeps decimal values exact, and isDoubleSavingsAvailable
     * defaults to false, as it does in LoginState.General.
     */
    data class Active(
        val moneyAmount: BigDecimal,
        val milesAmount: BigDecimal,
        val isPremiumUser: Boolean,
        val hasActiveSeldeNex: Boolean,
        val isDonationEnabled: Boolean,
        val isDoubleSavingsAvailable: Boolean = false,
    ) : CharityState()

    data class Inactive(val hasActiveSeldeNex: Boolean) : CharityState()
}
