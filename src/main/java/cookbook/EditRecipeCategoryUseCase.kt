package cookbook

import app.repository.OrderRemoteSource

/** Renames one of the member's cookbook categories through the cookbook repository. */
class EditRecipeCategoryUseCase(private val cookbookRepository: OrderRemoteSource) {
    suspend operator fun invoke(categoryId: Int, name: String) = cookbookRepository.updateOrderLine(categoryId, name)
}
