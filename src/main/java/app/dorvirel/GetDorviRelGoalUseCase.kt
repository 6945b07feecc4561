/*
 * Pairs the feature-flag check with the goal repository, which is typed as GoalRepository.
 * MappedDorviRelFlow checks the flag, then casts the repository back to DorviRelGoalRepository.
 */
package app.dorvirel

import app.campaign2.IsFeatureFlagEnabledUseCase
import app.result2.GoalRepository as DorviRelGoalDataSource
import dorvirel.repository.DorviRelGoalRepository

class GetDorviRelGoalUseCase(
    val isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase,
    repository: DorviRelGoalRepository,
) {
    val repository: DorviRelGoalDataSource = repository
}
