package app.recipes.usecase

import app.member.holder.ObserveMemberUseCase
import app.model.RecipeCategoryModel
import app.repository.OrderRemoteSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Recipe categories from the cookbook repository, reset whenever the member changes.
 */
class ObserveRecipeCategoriesUseCase(
    val cookbookRepository: OrderRemoteSource,
    val observeMember: ObserveMemberUseCase,
) {
    operator fun invoke(): Flow<List<RecipeCategoryModel>> = observeCategories()

    /**
     * Clears the cookbook state when the member changes (distinct by id and isMember) and emits
     * every cookbook state.
     */
    fun observeCategories(): Flow<List<RecipeCategoryModel>> = channelFlow {
        // Runs alongside the order state collection inside the same channelFlow, so it stops when
        // the collector cancels.
        launch {
            observeMember()
                .distinctUntilChanged { a, b ->
                    a.id == b.id && a.isMember() == b.isMember()
                }
                .collect {
                    // The first member state also passes distinctUntilChanged, so orders are
                    // cleared once on start as well as on each id or isMember change.
                    cookbookRepository.clearOrders()
                }
        }
        // Suspends until the order state flow completes, keeping the channelFlow open.
        cookbookRepository.getOrderState().collect { state ->
            send(state)
        }
    }
}
