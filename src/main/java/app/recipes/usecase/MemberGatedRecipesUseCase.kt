package app.recipes.usecase

import app.member.holder.GetMemberUseCase
import app.model.RecipeModel
import app.repository.ScheduleRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** Empty recipe list when the member's `isMember` flag is set; otherwise the [ScheduleRepository] flow. */
class MemberGatedRecipesUseCase(
    val repository: ScheduleRepository,
    val getMemberUseCase: GetMemberUseCase,
) {
    fun observeMemberRecipes(): Flow<List<RecipeModel>> {
        // Member state is read once when this is called, so a later change to isMember does not
        // switch the returned flow.
        return if (getMemberUseCase.getMemberState().isMember()) {
            flowOf(emptyList())
        } else {
            repository.getScheduleState()
        }
    }
}
