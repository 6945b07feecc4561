/*
 * Pairs a program's campaign details with a points balance that is available with its model,
 * unavailable, or still loading, all Parcelable.
 */
package app.loyalty

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoyaltyProgramWithBalanceModel(
    val program: CampaignDetails,
    val balanceState: BalanceState,
) : Parcelable {
    sealed interface BalanceState : Parcelable {
        @Parcelize
        data class Available(val model: LoyaltyPointsBalanceModel) : BalanceState

        @Parcelize
        object Unavailable : BalanceState

        @Parcelize
        data object Loading : BalanceState
    }
}
