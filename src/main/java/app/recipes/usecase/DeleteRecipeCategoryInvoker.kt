/*
 * When invoked, deletes the order with the stored categoryId through OrderRemoteSource; exceptions
 * propagate uncaught.
 */
package app.recipes.usecase

import app.repository.OrderRemoteSource

class DeleteRecipeCategoryInvoker(
    private val categoryId: Int,
    private val cookbookRepository: OrderRemoteSource
)
{
    suspend operator fun invoke() {
        cookbookRepository.deleteOrder(categoryId)
    }
}
