package fenvovan

import app.loyalty.CampaignDetails
import app.loyalty.LoyaltyPointsBalanceModel
import app.loyalty.LoyaltyProgramWithBalanceModel
import app.loyalty.LoyaltyProgramWithBalanceModel.BalanceState
import java.util.concurrent.CancellationException

class CombineLoyaltyResultsContinuation() {
    // Primary loyalty information is essential for the screen to function.
    // An error from this flow should cause an immediate failure.
    // Balance information is non-essential. The screen can still display
    // its information even if the balance fails to load.
    // Therefore, balance failures are handled gracefully, and the error is swallowed.
    fun combine(
        programResult: Result<CampaignDetails>,
        balanceResult: Result<LoyaltyPointsBalanceModel>,
    ): Result<LoyaltyProgramWithBalanceModel> {
        return programResult.fold(
            onSuccess = { program ->
                try {
                    // A balance is shown only when the card has stamps; a null stamps setting
                    // counts as zero, so zero or missing stamps make it Unavailable even if the
                    // balance loaded.
                    val balanceState =
                        when {
                            (program.content?.stamps?.stampsPerCard ?: 0) > 0 ->
                                balanceResult.getOrNull()?.let { BalanceState.Available(it) }
                                    ?: BalanceState.Unavailable
                            else -> BalanceState.Unavailable
                        }
                    Result.success(LoyaltyProgramWithBalanceModel( program = program, balanceState = balanceState))
                } catch (e: CancellationException) {
                    // Cancellation is rethrown; any other exception from building the model
                    // becomes a failure.
                    throw e
                } catch (e: Exception) {
                    Result.failure(e)
                }
            },
            onFailure = { Result.failure(it) }
        )
    }

}
