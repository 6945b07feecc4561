/*
 * Combines a balance result and a goal result into one DorviRelModel result. A failed balance
 * fails the whole result, while a failed goal only hides the goal. GetDorviRelModelUseCase decides
 * the celebration flag from the goal and the balance total.
 */
package app.dorvirel

import app.result2.FetchResult
import result.Result2
import app.stamps.model.DorviRelBalanceModel
import app.stamps.model.DorviRelModel
import dorvirel.repository.DorviRelError

class GetDorviRelModelTransform(val useCase: GetDorviRelModelUseCase) :
    suspend (
        Result2<FetchResult, DorviRelBalanceModel>,
        Result2<DorviRelError, DorviRelModel.PurchaseGoal>,
    ) -> Result2<FetchResult, DorviRelModel> {

    override suspend fun invoke(
        balance: Result2<FetchResult, DorviRelBalanceModel>,
        goal: Result2<DorviRelError, DorviRelModel.PurchaseGoal>
    ): Result2<FetchResult, DorviRelModel> {
        // On failure the balance is returned unchanged, because its error type is already
        // FetchResult, so no goal or celebration check runs.
        val balanceModel = when (balance) {
            is Result2.Success -> balance.value
            is Result2.Failure -> return balance
        }

        // A goal failure such as a DorviRelError is not passed on; the goal just becomes Hidden.
        val goalModel = (goal as? Result2.Success)?.value ?: DorviRelModel.PurchaseGoal.Hidden

        // Passes the raw goal result, not goalModel, so the use case sees goal failures itself;
        // the total is narrowed with toInt first.
        val showGoalCelebration = useCase.shouldShowGoalCelebration(
            goal, balanceModel.money.total.toInt()
        )

        return Result2.Success(
            DorviRelModel(
                balance = balanceModel,
                goal = goalModel,
                showCelebration = showGoalCelebration,
            )
        )
    }
}
