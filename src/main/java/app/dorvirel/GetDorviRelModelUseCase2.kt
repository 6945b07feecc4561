package app.dorvirel

import app.result2.FetchResult
import app.stamps.model.DorviRelModel
import dorvirel.repository.CelebrationShownCoroutine
import dorvirel.repository.DorviRelError
import dorvirel.repository.DorviRelGoalRepository
import dorvirel.repository.SetCelebrationShownCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import result.Result2

class GetDorviRelModelUseCase(
    private val getDorviRelBalanceUseCase: GetDorviRelBalanceUseCase,
    val getDorviRelGoalUseCase: GetDorviRelGoalUseCase,
    private val dorviRelGoalRepository: DorviRelGoalRepository,
) {
    /**
     * The balance and the saving goal, fetched once per collection and combined into one model
     * (GetDorviRelModelTransform).
     */
    operator fun invoke(): Flow<Result2<FetchResult, DorviRelModel>> =
        combine(
            flow { GetDorviRelBalanceInvoke(getDorviRelBalanceUseCase)(this) },
            MappedDorviRelFlow(flow { GetDorviRelModelInvoke()(this) }, this),
        ) { balance, goal -> GetDorviRelModelTransform(this)(balance, goal) }

    // The celebration is shown once, as soon as the stamps reach the active goal's target.
    suspend fun shouldShowGoalCelebration(
        goal: Result2<DorviRelError, DorviRelModel.PurchaseGoal>,
        stamps: Int,
    ): Boolean {
        // When the goal is a failure or not Available, the target becomes Int.MAX_VALUE, so no stamp
        // count can reach it.
        val activeGoal = (goal as? Result2.Success)?.value as? DorviRelModel.PurchaseGoal.Available
        val shouldShow =
            stamps >= (activeGoal?.target ?: Int.MAX_VALUE) &&
                !CelebrationShownCoroutine(dorviRelGoalRepository)()
        // The flag is set before returning, so a second call with the same stamps returns false.
        if (shouldShow) {
            SetCelebrationShownCoroutine(dorviRelGoalRepository, true)()
        }
        return shouldShow
    }
}
