package cookbook

import app.repository.OrderRemoteSource

/** Deletes one of the member's cookbook categories (by id) through the cookbook repository. */
class DeleteRecipeCategoryUseCase(private val cookbookRepository: OrderRemoteSource) {
    suspend operator fun invoke(categoryId: Int) = cookbookRepository.deleteOrder(categoryId)
}
