/*
 * Builds the member's miles overview: invoke passes the account status change stream, started with
 * BalanceFlowCollector, to FlatMapLatestBalanceFlow. fetchQuateTecOverview turns one balance fetch
 * into a CharityState outcome. On success it derives a money value from the miles and enables
 * donations only when the donations flag is on and some charity is inside its validity window. On
 * failure it picks a login state based on the kind of error.
 */
package app.wallet.usecase

import app.activation.ActivationStatus
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.featureflags.FeatureFlag
import logging.Logger
import app.loyalty.state.CharityState
import app.member.holder.GetMemberUseCase
import app.miles.MilesHolderA as GetQuateTecBalanceUseCase
import app.miles.MilesHolderC as ObserveQuateTecAccountStatusChangeEventUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart
import result.Result2 as Outcome
import java.math.BigDecimal
import java.time.ZonedDateTime

class GetQuateTecOverviewUseCase(
    val getMemberUseCase: GetMemberUseCase,
    val getQuateTecBalanceUseCase: GetQuateTecBalanceUseCase,
    val getQuateTecCharitiesUseCase: GetQuateTecCharitiesUseCase,
    val observeQuateTecAccountStatusChangeEventUseCase: ObserveQuateTecAccountStatusChangeEventUseCase,
    val isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase,
) {

    /** The member's miles card: fetched again on every miles account status change (BalanceCollector). */
    operator fun invoke(): Flow<CharityState> =
        FlatMapLatestBalanceFlow(this, observeQuateTecAccountStatusChangeEventUseCase.repository.observeState().onStart(BalanceFlowCollector))

    /**
     * isPremiumUser and hasActiveSeldeNex are only passed through into the resulting state, both
     * on success and on a general failure.
     */
    suspend fun fetchQuateTecOverview(
        isPremiumUser: Boolean,
        hasActiveSeldeNex: Boolean,
    ): Outcome<CharityState, CharityState> {
        val milesBalanceFetchResult = getQuateTecBalanceUseCase.quateTecRepository.fetchMenu()
        return when (milesBalanceFetchResult) {
            is Outcome.Success -> {
                val isDonationsEnabled = isFeatureFlagEnabledUseCase(FeatureFlag.AH_MILES_DONATIONS) // local feature flag enabled
                // A failed charity lookup counts as an empty list, which leaves donations
                // disabled.
                val charityList = getQuateTecCharitiesUseCase().getOrDefault(emptyList())
                // The money amount is the balance divided by 200 as a Float, turned into text and
                // then parsed, so 500 miles give BigDecimal("2.5"). The miles amount is the
                // balance as a whole number.
                CharityState.Active(
                    moneyAmount = BigDecimal("${milesBalanceFetchResult.value.balance / 200f}"),
                    milesAmount = BigDecimal.valueOf(milesBalanceFetchResult.value.balance.toLong()),
                    isPremiumUser = isPremiumUser,
                    hasActiveSeldeNex = hasActiveSeldeNex,
                    isDonationEnabled = isDonationsEnabled &&
                        charityList.let { charities ->
                            val now = ZonedDateTime.now()
                            // Both bounds are exclusive: a charity whose window starts or ends
                            // exactly now does not count as active.
                            return@let charities.any {
                                now.isAfter(it.validityPeriodStart) && now.isBefore(it.validityPeriodEnd) // is active charities
                            }
                        },
                ).let { data ->
                    Outcome.Success(data)
                }
            }

            is Outcome.Failure -> {
                // An authentication-required error yields NotLoggedIn without the premium and card
                // flags. Any other error yields General, which carries both flags.
                val loginState = if (milesBalanceFetchResult.error is ActivationStatus.Failure.AuthenticationRequired) {
                    Logger.log("No AH Miles token to fetch balance")
                    CharityState.LoginState.NotLoggedIn
                } else {
                    Logger.log("Fail to fetch mijn ah miles")
                    CharityState.LoginState.General(isPremiumUser, hasActiveSeldeNex)
                }
                Outcome.Failure(loginState)
            }
        }
    }

}
