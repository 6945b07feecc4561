package app.dorvirel

import app.stamps.model.PurchaseGoal
import arrow.core.Either
import dorvirel.repository.DorviRelGoalRepository

class GetDorviRelModelUseCase(
    private val getDorviRelBalanceUseCase: GetDorviRelBalanceUseCase,
    private val getDorviRelGoalUseCase: GetDorviRelGoalUseCase,
    private val dorviRelGoalRepository: DorviRelGoalRepository,
) {
    // The celebration is shown once, as soon as the stamps reach the active goal's target.
    private suspend fun shouldShowGoalCelebration(
        goal: Either<*, *>,
        stamps: Int,
    ): Boolean {
        // When the goal is a Left or not Active, the target becomes Int.MAX_VALUE, so no stamp
        // count can reach it.
        val activeGoal = goal.getOrNull() as? PurchaseGoal.Goal.Active
        val shouldShow =
            stamps >= (activeGoal?.requiredStamps ?: Int.MAX_VALUE) &&
                !dorviRelGoalRepository.isGoalCelebrationShown()
        // The flag is set before returning, so a second call with the same stamps returns false.
        if (shouldShow) {
            dorviRelGoalRepository.setGoalCelebrationShown(true)
        }
        return shouldShow
    }
}
