/*
 * Turns each upstream emission into one goal result, so the goal is read again every time upstream
 * emits. With PURCHASE_STAMPS_GOAL off, it emits Hidden without touching the repository. With the
 * flag on, it loads the saved goal on Dispatchers.Default and passes repository failures through
 * unchanged.
 */
package app.dorvirel

import app.featureflags.FeatureFlag
import kotlinx.coroutines.Dispatchers
import result.Result2
import app.stamps.model.DorviRelModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import dorvirel.repository.GetSavingGoalCoroutine
import dorvirel.repository.DorviRelError
import dorvirel.repository.DorviRelGoalRepository

class MappedDorviRelFlow(
    val upstream: Flow<Unit>,
    val useCase: GetDorviRelModelUseCase,
) : Flow<Result2<DorviRelError, DorviRelModel.PurchaseGoal>> {

    override suspend fun collect(
        collector: FlowCollector<Result2<DorviRelError, DorviRelModel.PurchaseGoal>>,
    ) {
        // Collection is sequential, so the next upstream value waits until this goal has been
        // emitted.
        upstream.collect {
            val goalUseCase = useCase.getDorviRelGoalUseCase
            // The flag is checked again on every emission rather than once per collect.
            val goal = if (goalUseCase.isFeatureFlagEnabledUseCase.isEnabled(FeatureFlag.PURCHASE_STAMPS_GOAL)) {
                // Only the load switches dispatcher; emit runs after withContext returns, in the
                // collector's own context, as flow context rules require.
                withContext(Dispatchers.Default) {
                    // No saved goal (null) reads as a goal not set yet.
                    when (val saved = GetSavingGoalCoroutine(goalUseCase.repository as DorviRelGoalRepository)()) {
                        is Result2.Success -> Result2.Success(saved.value ?: DorviRelModel.PurchaseGoal.NotSet)
                        is Result2.Failure -> saved
                    }
                }
            } else {
                Result2.Success(DorviRelModel.PurchaseGoal.Hidden)
            }

            collector.emit(goal)
        }
    }

}
